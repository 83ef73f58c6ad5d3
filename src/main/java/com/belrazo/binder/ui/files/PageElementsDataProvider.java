package com.belrazo.binder.ui.files;

import com.belrazo.binder.model.entity.BinderPage;

import java.util.List;

/**
 * Gives a page's annotation elements.
 */
public interface PageElementsDataProvider {
    List<Object> getElements(BinderPage page);
}
