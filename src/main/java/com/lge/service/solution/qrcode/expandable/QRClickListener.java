package com.lge.service.solution.qrcode.expandable;

import com.lge.service.solution.data.ServiceAppData;

public interface QRClickListener {
    /**
     * Passes the clicked item, the id of the tapped view and the group the item belongs to.
     */
    void onCustomClick(ServiceAppData data, int id, int group);
}
