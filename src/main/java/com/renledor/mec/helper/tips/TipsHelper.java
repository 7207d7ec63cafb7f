package com.renledor.mec.helper.tips;

/**
 * Callbacks for the state views around a list: each show method pairs with a hide method for
 * content, loading, error, empty and has-more views.
 */
public interface TipsHelper {
  /**
   * show the content view
   * @param content the content of the view
   */
  void showContent(String content);

  void hideContent();

  /**
   * show the loading view
   * @param realCall the loading view appeared when recycler view is empty, or recycler view can't
   *                 refresh.
   */
  void showLoading(boolean realCall);

  void hideLoading();

  /**
   * show the error view
   * @param noContent True Indicates that the recycler view is empty and the page needs to be
   *                  re-requested.
   * @param throwable the error
   */
  void showError(boolean noContent, Throwable throwable);

  void hideError();

  /**
   * show the empty view
   */
  void showEmpty();

  void hideEmpty();

  /**
   * show the Has-more view
   */
  void showHasMore();

  void hideHasMore();
}
