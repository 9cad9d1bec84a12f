/*
 * Stand-in for the CSJ (Pangle) ad network SDK, which no public registry serves. It keeps the
 * configuration it is given and answers every ad request with "no fill", so the mediation moves
 * on to its next strategy entry.
 */
package com.bytedance.sdk.openadsdk;

/** What an ad request asks for: the slot id and how many ads. */
public final class AdSlot {
    private String codeId;
    private int adCount = 1;

    private AdSlot() {
    }

    public String getCodeId() {
        return codeId;
    }

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
