package com.fendatix.common.base;

import java.util.List;

/**
 * A paged list: each page the presenter loads, or the error that stopped it.
 */
public interface LceeListView<T> {
    void showPage(List<T> items, boolean refresh);

    void showPageError(String message, boolean refresh);
}
