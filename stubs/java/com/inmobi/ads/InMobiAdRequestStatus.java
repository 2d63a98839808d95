/* Stand-in for the InMobi SDK's request status (not served by any registry): why a load failed. */
package com.inmobi.ads;

public class InMobiAdRequestStatus {

    private final String message;

    InMobiAdRequestStatus(String message) {
        this.message = message;
    }

    static InMobiAdRequestStatus noFill(long placementId) {
        return new InMobiAdRequestStatus("no fill for placement " + placementId);
    }

    public String getMessage() {
        return message;
    }
}
