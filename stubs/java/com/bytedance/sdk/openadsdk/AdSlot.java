/* Stand-in for the bytedance ad SDK's ad request (not served by any registry): the slot and the image size asked. */
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    final String codeId;
    final int imageWidth;
    final int imageHeight;

    private AdSlot(Builder builder) {
        this.codeId = builder.codeId;
        this.imageWidth = builder.imageWidth;
        this.imageHeight = builder.imageHeight;
    }

    public static class Builder {

        private String codeId;
        private int imageWidth;
        private int imageHeight;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            this.imageWidth = width;
            this.imageHeight = height;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
