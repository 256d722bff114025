package com.tendcloud.tenddata;

/** Stand-in for the TalkingData analytics SDK, which can't be had here: only what TalkDataMgr calls. */
public enum TalkingDataProfileType {
    ANONYMOUS
}
