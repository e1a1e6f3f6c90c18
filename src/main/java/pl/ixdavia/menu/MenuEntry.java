package pl.ixdavia.menu;

import android.content.Context;
import android.content.res.Resources;

import com.google.common.base.MoreObjects;

import cz.aukro.R;

public final class MenuEntry {

  private CharSequence name;
  private final int iconId;
  private String resourceName;
  private final Runnable action;
  private boolean counterVisible;

  public MenuEntry(CharSequence name, int iconId, Runnable action) {
    super();
    this.name = name;
    // resourceName stays null.
    this.iconId = iconId;
    this.action = action;
  }

  /**
   * New instance menu translated entry.
   * @param nameId Translated resource name entry
   * @param iconId Drawable resource id of the icon
   * @param action Action to run when menu was clicked
   */
  public MenuEntry(int nameId, int iconId, Runnable action, Context context) {
    super();
    // An unknown string resource gives an empty name instead of an exception.
    try {
      this.name = context.getResources().getString(nameId);
    } catch (Resources.NotFoundException e) {
      this.name = "";
    }
    this.iconId = iconId;
    // If iconId is not a resource (for example -1), resourceName becomes empty.
    try {
      this.resourceName = context.getResources().getResourceName(this.iconId);
    } catch (Resources.NotFoundException e) {
      this.resourceName = "";
    }
    this.action = action;
  }

  /**
   * Accessor for menu item name.
   * @return Menu item name
   */
  public final CharSequence getName() {
    return name;
  }

  /**
   * Accesor for action to run.
   * @return Runnable object representing action to run.
   */
  public final Runnable getAction() {
    return action;
  }

  /**
   * Returns icon associated with menu entry.
   * @return Menu item icon resource
   */
  public final int getIcon() {
    return iconId;
  }

  /**
   * Returns visibility of counter widget
   * @return Boolean value
   */
  public final boolean isCounterVisible() {
    return counterVisible;
  }

  @Override public final String toString() {
    // With iconId 5 and an empty resourceName, the icon value is "5 ()". Entries made by the first
    // constructor show "(null)".
    String resName = String.format("%d (%s)", this.iconId, this.resourceName);
    return MoreObjects.toStringHelper(this).add("name", name)
        .add("icon", resName).toString();
  }

}
