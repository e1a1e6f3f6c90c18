/*
 * Holder, with getters only, for a category's id, title, subtitle, message text and two string
 * resource ids.
 */
package pl.ixdavia.common.category;

import cz.aukro.R;

public final class CategoryInfo {
  private String categoryId;
  private String title;
  private String subtitle;
  private String message;
  /**
   * -1 marks no resource; the constructor overwrites both defaults.
   */
  private int messageResId = -1;
  private int alternateResId = -1;

  public CategoryInfo(String categoryId, String title, String subtitle, String message, int messageResId, int alternateResId) {
    this.categoryId = categoryId;
    this.title = title;
    this.subtitle = subtitle;
    this.message = message;
    this.messageResId = R.string.eroticConfirmation;
    this.alternateResId = alternateResId;
  }

  public final int getAlternateResId() {
    return this.alternateResId;
  }

  public final String getCategoryId() {
    return this.categoryId;
  }

  public final String getSubtitle() {
    return this.subtitle;
  }

  public final String getTitle() {
    return this.title;
  }

  public final String getMessage() {
    return this.message;
  }

  public final int getMessageResId() {
    return this.messageResId;
  }
}
