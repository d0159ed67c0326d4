package com.caltelio.pay.apush;

/**
 * 类描述：推送服务 重连成功
 */

public interface ApushReConnectCallback
{

    /**
     * 重连
     * 
     * socketIOConnection 返回连接对象，方便订阅通道使用
     */
    public void onReConnect(ApushConnection socketIOConnection);

}
