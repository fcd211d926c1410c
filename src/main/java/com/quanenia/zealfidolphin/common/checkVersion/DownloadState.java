/*
 * Names the download states the update flow tells apart when checking a download.
 */
package com.quanenia.zealfidolphin.common.checkVersion;

public enum DownloadState {
    STATUS_RUNNING,
    STATUS_PAUSED,
    STATUS_SUCCESSFUL,
    STATUS_FAILED
}
