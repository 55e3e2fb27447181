/*
 * Extends the platform MenuItem contract with a getter and setter for an androidx ActionProvider,
 * and redeclares a set of MenuItem methods that implementers of this one interface must supply.
 * Only the tooltip, content description and support action provider setters return
 * MenuItemWrapper; the other setters still return MenuItem.
 */
package menu.support;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.MenuItem;
import android.view.View;
import androidx.core.view.ActionProvider;

// MenuItem that can also carry a support-library action provider
public interface MenuItemWrapper extends MenuItem {


    /**
     * The covariant return lets a caller chain a call such as setSupportActionProvider after this
     * one without a cast.
     */
    @Override
    MenuItemWrapper setTooltipText(CharSequence tooltipText);

    @Override
    MenuItemWrapper setContentDescription(CharSequence contentDescription);

    @Override
    void setShowAsAction(int actionEnum);

    @Override
    MenuItem setShowAsActionFlags(int actionEnum);

    @Override
    MenuItem setActionView(View view);

    @Override
    MenuItem setActionView(int resId);

    @Override
    boolean collapseActionView();

    @Override
    MenuItem setAlphabeticShortcut(char alphaChar,
            int alphaModifiers);

    @Override
    MenuItem setNumericShortcut(char numericChar,
            int numericModifiers);

    @Override
    boolean expandActionView();

    @Override
    View getActionView();

    @Override
    ColorStateList getIconTintList();

    @Override
    PorterDuff.Mode getIconTintMode();

    @Override
    int getAlphabeticModifiers();

    @Override
    CharSequence getContentDescription();

    @Override
    int getNumericModifiers();

    @Override
    CharSequence getTooltipText();

    @Override
    MenuItem setIconTintList(ColorStateList iconTintList);

    @Override
    MenuItem setIconTintMode(PorterDuff.Mode iconTintMode);

    @Override
    boolean isActionViewExpanded();

    /**
     * Takes androidx.core.view.ActionProvider, a different type from the
     * android.view.ActionProvider used by MenuItem's own setActionProvider, which this interface
     * leaves as inherited.
     */
    MenuItemWrapper setSupportActionProvider(ActionProvider supportActionProvider);

    ActionProvider getSupportActionProvider();

    @Override
    MenuItem setShortcut(char numericChar,
            char alphaChar,
            int numericModifiers,
            int alphaModifiers);
}
