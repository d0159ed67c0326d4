/*
 * Request object for the UserMenuService save call; besides the method name and version it carries
 * one payload value, menuIds.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ApplySaveParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.service.UserMenuService.save";
    public String VERSION = Constants.version1;

    /**
     * Held as a single String, even though the name is plural; it is null until setMenuIds is
     * called.
     */
    private String menuIds;

    public String getMenuIds() {
        return menuIds;
    }

    public void setMenuIds(String menuIds) {
        this.menuIds = menuIds;
    }
}
