/*
 * Contract for paged results: hasMore tells whether another page follows.
 */
package com.renledor.mec.api.model;

public interface CursorModel {

    boolean hasMore();
}
