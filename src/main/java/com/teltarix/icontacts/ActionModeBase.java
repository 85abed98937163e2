package com.teltarix.icontacts;

import android.view.MenuInflater;
import android.view.View;

/**
 * A contextual mode of the user interface with a title, a subtitle, a menu and an optional
 * custom view.
 */
public abstract class ActionModeBase {

  /**
   * A tag that may be set by the caller to identify the source of an action mode.
   */
  public Object tag;

  public boolean titleOptionalHint;

  /**
   * Returns the title of the current mode.
   *
   * @return The title of the mode
   */
  public abstract CharSequence getTitle();

  /**
   * Set the title of the mode
   *
   * @param title The title
   */
  public abstract void setTitle(CharSequence title);

  public abstract boolean isTitleOptionalEnabled();

  /**
   * Sets whether the title of the mode is optional.
   *
   * @param mode True if the title is optional, false otherwise.
   */
  public abstract void setTitleOptional(boolean mode);

  /**
   * Set the title of the mode by string resource.
   *
   * @param resId Resource ID for a string to use as the title
   */
  public abstract void setTitle(int resId);

  /**
   * Returns the subtitle of the mode.
   *
   * @return The mode subtitle
   */
  public abstract CharSequence getSubtitle();

  /**
   * Sets the subtitle of the mode.
   *
   * @param subtitle The subtitle to set
   */
  public abstract void setSubtitle(final CharSequence subtitle);

  public abstract void setSubtitle(int resId);

  /**
   * Returns the menu of the mode.
   *
   * @return the menu of the mode
   */
  public abstract ActionMenu getMenu();

  /**
   * Sets a custom view for the mode.
   *
   * @param customView The custom view to set
   */
  public abstract void setCustomView(final View customView);

  /**
   * Gets the custom view of the mode.
   *
   * @return The custom view of the mode
   */
  public abstract View getCustomView();

  public abstract MenuInflater getMenuInflater();


  public abstract void invalidate();

  /** Finish and close this action mode. */
  public abstract void finish();


}
