package com.fendatix.common.base;

/**
 * Loading, content and error states of a screen with one content area.
 */
public interface LceView {
    void showLoading(boolean pull);

    void showContent();

    void showError(String message, boolean pull);

    void setData(Object data);
}
