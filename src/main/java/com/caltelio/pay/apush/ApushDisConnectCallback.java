package com.caltelio.pay.apush;

/**
 * 类描述：推送服务断开回调
 */

public interface ApushDisConnectCallback
{

    /**
     * 断开
     * 
     * socketIOConnection 返回连接对象，方便订阅通道使用
     */
    public void onDisConnect(ApushConnection socketIOConnection);

}
