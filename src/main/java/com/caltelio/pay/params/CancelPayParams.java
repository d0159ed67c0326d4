/*
 * Request object for PayService.clonseSweepPay; it carries the sweep id of the payment it targets.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class CancelPayParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.service.PayService.clonseSweepPay";
    public String VERSION = Constants.version1;

    /**
     * As a primitive long it cannot be null, so a request whose id was never set goes out with 0.
     */
    private long sweepId;

    public long getSweepId() {
        return sweepId;
    }

    public void setSweepId(long sweepId) {
        this.sweepId = sweepId;
    }
}
