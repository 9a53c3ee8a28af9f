package com.evrezo.platform.ui.ticket.execution.views.forms;

import io.reactivex.functions.Function;

import java.util.List;

// Hands the photo list to PhotoFormView for processing and passes the same list on.
public final class PhotoListFunction implements Function {
    /**
     * Stateless, and the private constructor keeps INSTANCE the only instance.
     */
    public static final PhotoListFunction INSTANCE = new PhotoListFunction();

    private PhotoListFunction() {
    }

    @Override
    public final Object apply(Object currentPhotoList) {
        // Input must be a List, or the cast throws ClassCastException.
        List photoList = (List) currentPhotoList;
        PhotoFormView.processPhotoList(photoList);
        return photoList;
    }
}
