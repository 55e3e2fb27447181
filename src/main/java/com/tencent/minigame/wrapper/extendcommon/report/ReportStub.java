package com.tencent.minigame.wrapper.extendcommon.report;

/**
 * Empty placeholder class.
 */
public final class ReportStub {
}
