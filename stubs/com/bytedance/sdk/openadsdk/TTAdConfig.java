package com.bytedance.sdk.openadsdk;

/** Stand-in for the ad SDK, which can't be had here: only what csj/ calls. */
public class TTAdConfig {
    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            return this;
        }

        public Builder allowShowNotify(boolean allowShowNotify) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            return this;
        }

        public Builder needClearTaskReset(String... activities) {
            return this;
        }

        /**
         * Every setting above is ignored, unlike the SDK, whose config carries the app id and the
         * other options.
         */
        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
