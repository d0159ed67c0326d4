package com.caltelio.pay.apush;

/**
 * 类描述：推送服务连接成功
 */

public interface ApushConnectCallback
{

    /**
     * 连接成功
     * 
     * socketIOConnection 返回连接对象，方便订阅通道使用
     */
    public void onConnectCompleted(ApushConnection socketIOConnection);

}
