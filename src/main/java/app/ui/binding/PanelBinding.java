/*
 * Gives typed, non-null access to the views of one layout whose top view is a ConstraintLayout.
 * inflate builds the view tree from the panel layout resource and passes it to bind. bind finds
 * each required child by id in a fixed order and hands them all to the private constructor, which
 * only stores them in final fields. If any child is absent, bind constructs nothing and throws a
 * NullPointerException naming the first missing id. Callers then read the public fields directly
 * and reach the top view through getRoot or getRootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements the ViewBinding contract, whose getRoot method is satisfied at the end of the class.
 * The class is final and its constructor private, so instances come only from bind or inflate.
 * Each instance holds references to the views of one tree, storing the objects passed in rather
 * than copies.
 */
public final class PanelBinding implements ViewBinding
{
	/**
	 * Kept private and exposed through getRootLayout and getRoot. bind fills it by casting the
	 * bound view itself, not a found child, so it is the top of the tree in which every other
	 * field's view was found.
	 */
	@NonNull
	private final ConstraintLayout rootLayout;

	/**
	 * Each public field from here on is final and set once in the constructor, from the child that
	 * bind found under the id of the same name. bind throws before constructing when any lookup
	 * returns null, so every field is non-null for the life of the binding.
	 */
	@NonNull
	public final AppCompatImageButton backButton;

	/**
	 * confirmButton and cancelButton are looked up as AppCompatButton. The layout must declare a
	 * view of a compatible class under each id; otherwise the assignment in bind fails with a
	 * ClassCastException at bind time.
	 */
	@NonNull
	public final AppCompatButton confirmButton;

	@NonNull
	public final AppCompatButton cancelButton;

	@NonNull
	public final AppCompatImageButton closeButton;

	/**
	 * titleText, subtitleText, descriptionText and priceText are all AppCompatTextView. Because
	 * they share a type, swapping any two of them in the constructor call would still compile and
	 * silently bind each field to the other's view.
	 */
	@NonNull
	public final AppCompatTextView titleText;

	/**
	 * Typed as the androidx CardView. Only methods of that class and its supertypes are reachable
	 * through this field without a further cast.
	 */
	@NonNull
	public final CardView cardView;

	/**
	 * Typed as plain View, so a view of any class under this id satisfies bind, and only View
	 * methods are available through it.
	 */
	@NonNull
	public final View divider;

	@NonNull
	public final AppCompatTextView subtitleText;

	@NonNull
	public final AppCompatTextView descriptionText;

	@NonNull
	public final AppCompatTextView priceText;

	@NonNull
	public final LinearLayoutCompat contentLayout;

	/**
	 * iconImageOne to iconImageFour are bound in that order, directly after contentLayout, and the
	 * constructor expects them in the same slots.
	 */
	@NonNull
	public final AppCompatImageView iconImageOne;

	@NonNull
	public final AppCompatImageView iconImageTwo;

	@NonNull
	public final AppCompatImageView iconImageThree;

	@NonNull
	public final AppCompatImageView iconImageFour;

	/**
	 * headerLayout and footerLayout are ConstraintLayouts found by id beneath the root. They are
	 * distinct objects from rootLayout, which is the bound view itself.
	 */
	@NonNull
	public final ConstraintLayout headerLayout;

	/**
	 * RelativeLayout is the only framework layout class here; the other containers come from
	 * androidx.
	 */
	@NonNull
	public final RelativeLayout relativeContainer;

	@NonNull
	public final ConstraintLayout footerLayout;

	@NonNull
	public final LinearLayoutCompat rowLayoutOne;

	@NonNull
	public final LinearLayoutCompat rowLayoutTwo;

	@NonNull
	public final AppCompatTextView badgeText;

	/**
	 * optionRow1 to optionRow10 are bound in numeric order. optionRow11 is looked up later, after
	 * valueText1 and valueText2, and the constructor takes its parameters in that same order.
	 */
	@NonNull
	public final LinearLayoutCompat optionRow1;

	@NonNull
	public final LinearLayoutCompat optionRow2;

	@NonNull
	public final LinearLayoutCompat optionRow3;

	@NonNull
	public final LinearLayoutCompat optionRow4;

	@NonNull
	public final LinearLayoutCompat optionRow5;

	@NonNull
	public final LinearLayoutCompat optionRow6;

	@NonNull
	public final LinearLayoutCompat optionRow7;

	@NonNull
	public final LinearLayoutCompat optionRow8;

	@NonNull
	public final LinearLayoutCompat optionRow9;

	@NonNull
	public final LinearLayoutCompat optionRow10;

	@NonNull
	public final AppCompatTextView valueText1;

	@NonNull
	public final AppCompatTextView valueText2;

	@NonNull
	public final LinearLayoutCompat optionRow11;

	/**
	 * labelText1 to labelText17 share one type and sit in consecutive parameter slots. A
	 * reordering mistake among them compiles without error, so compare names when editing the
	 * constructor call.
	 */
	@NonNull
	public final AppCompatTextView labelText1;

	@NonNull
	public final AppCompatTextView labelText2;

	@NonNull
	public final AppCompatTextView labelText3;

	@NonNull
	public final AppCompatTextView labelText4;

	@NonNull
	public final AppCompatTextView labelText5;

	@NonNull
	public final AppCompatTextView labelText6;

	@NonNull
	public final AppCompatTextView labelText7;

	@NonNull
	public final AppCompatTextView labelText8;

	@NonNull
	public final AppCompatTextView labelText9;

	@NonNull
	public final AppCompatTextView labelText10;

	@NonNull
	public final AppCompatTextView labelText11;

	@NonNull
	public final AppCompatTextView labelText12;

	@NonNull
	public final AppCompatTextView labelText13;

	@NonNull
	public final AppCompatTextView labelText14;

	@NonNull
	public final AppCompatTextView labelText15;

	@NonNull
	public final AppCompatTextView labelText16;

	@NonNull
	public final AppCompatTextView labelText17;

	/**
	 * summaryRow comes first in the summary group. It is followed by summaryText1 to summaryText3,
	 * then summaryIcon, then summaryText4 to summaryText10, in the fields, the parameters and the
	 * lookups alike.
	 */
	@NonNull
	public final LinearLayoutCompat summaryRow;

	@NonNull
	public final AppCompatTextView summaryText1;

	@NonNull
	public final AppCompatTextView summaryText2;

	@NonNull
	public final AppCompatTextView summaryText3;

	/**
	 * summaryIcon is the only image view in the summary group. It sits between summaryText3 and
	 * summaryText4 everywhere, so keep that position when adding or removing neighbours.
	 */
	@NonNull
	public final AppCompatImageView summaryIcon;

	@NonNull
	public final AppCompatTextView summaryText4;

	@NonNull
	public final AppCompatTextView summaryText5;

	@NonNull
	public final AppCompatTextView summaryText6;

	@NonNull
	public final AppCompatTextView summaryText7;

	@NonNull
	public final AppCompatTextView summaryText8;

	@NonNull
	public final AppCompatTextView summaryText9;

	@NonNull
	public final AppCompatTextView summaryText10;

	/**
	 * Takes every view positionally, in exactly the order bind passes them. It performs no checks
	 * and relies on bind having already rejected null lookups. Adding a view means a new field, a
	 * parameter here, an assignment, a lookup in bind and an argument in bind's final call, each
	 * placed in the matching slot.
	 */
	private PanelBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageButton backButton, @NonNull AppCompatButton confirmButton, @NonNull AppCompatButton cancelButton, @NonNull AppCompatImageButton closeButton, @NonNull AppCompatTextView titleText, @NonNull CardView cardView, @NonNull View divider, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView descriptionText, @NonNull AppCompatTextView priceText, @NonNull LinearLayoutCompat contentLayout, @NonNull AppCompatImageView iconImageOne, @NonNull AppCompatImageView iconImageTwo, @NonNull AppCompatImageView iconImageThree, @NonNull AppCompatImageView iconImageFour, @NonNull ConstraintLayout headerLayout, @NonNull RelativeLayout relativeContainer, @NonNull ConstraintLayout footerLayout, @NonNull LinearLayoutCompat rowLayoutOne, @NonNull LinearLayoutCompat rowLayoutTwo, @NonNull AppCompatTextView badgeText, @NonNull LinearLayoutCompat optionRow1, @NonNull LinearLayoutCompat optionRow2, @NonNull LinearLayoutCompat optionRow3, @NonNull LinearLayoutCompat optionRow4, @NonNull LinearLayoutCompat optionRow5, @NonNull LinearLayoutCompat optionRow6, @NonNull LinearLayoutCompat optionRow7, @NonNull LinearLayoutCompat optionRow8, @NonNull LinearLayoutCompat optionRow9, @NonNull LinearLayoutCompat optionRow10, @NonNull AppCompatTextView valueText1, @NonNull AppCompatTextView valueText2, @NonNull LinearLayoutCompat optionRow11, @NonNull AppCompatTextView labelText1, @NonNull AppCompatTextView labelText2, @NonNull AppCompatTextView labelText3, @NonNull AppCompatTextView labelText4, @NonNull AppCompatTextView labelText5, @NonNull AppCompatTextView labelText6, @NonNull AppCompatTextView labelText7, @NonNull AppCompatTextView labelText8, @NonNull AppCompatTextView labelText9, @NonNull AppCompatTextView labelText10, @NonNull AppCompatTextView labelText11, @NonNull AppCompatTextView labelText12, @NonNull AppCompatTextView labelText13, @NonNull AppCompatTextView labelText14, @NonNull AppCompatTextView labelText15, @NonNull AppCompatTextView labelText16, @NonNull AppCompatTextView labelText17, @NonNull LinearLayoutCompat summaryRow, @NonNull AppCompatTextView summaryText1, @NonNull AppCompatTextView summaryText2, @NonNull AppCompatTextView summaryText3, @NonNull AppCompatImageView summaryIcon, @NonNull AppCompatTextView summaryText4, @NonNull AppCompatTextView summaryText5, @NonNull AppCompatTextView summaryText6, @NonNull AppCompatTextView summaryText7, @NonNull AppCompatTextView summaryText8, @NonNull AppCompatTextView summaryText9, @NonNull AppCompatTextView summaryText10)
	{
		// Assignments only; the view tree is neither altered nor traversed here.
		this.rootLayout = rootLayout;
		this.backButton = backButton;
		this.confirmButton = confirmButton;
		this.cancelButton = cancelButton;
		this.closeButton = closeButton;
		this.titleText = titleText;
		this.cardView = cardView;
		this.divider = divider;
		this.subtitleText = subtitleText;
		this.descriptionText = descriptionText;
		this.priceText = priceText;
		this.contentLayout = contentLayout;
		this.iconImageOne = iconImageOne;
		this.iconImageTwo = iconImageTwo;
		this.iconImageThree = iconImageThree;
		this.iconImageFour = iconImageFour;
		this.headerLayout = headerLayout;
		this.relativeContainer = relativeContainer;
		this.footerLayout = footerLayout;
		this.rowLayoutOne = rowLayoutOne;
		this.rowLayoutTwo = rowLayoutTwo;
		this.badgeText = badgeText;
		this.optionRow1 = optionRow1;
		this.optionRow2 = optionRow2;
		this.optionRow3 = optionRow3;
		this.optionRow4 = optionRow4;
		this.optionRow5 = optionRow5;
		this.optionRow6 = optionRow6;
		this.optionRow7 = optionRow7;
		this.optionRow8 = optionRow8;
		this.optionRow9 = optionRow9;
		this.optionRow10 = optionRow10;
		this.valueText1 = valueText1;
		this.valueText2 = valueText2;
		this.optionRow11 = optionRow11;
		this.labelText1 = labelText1;
		this.labelText2 = labelText2;
		this.labelText3 = labelText3;
		this.labelText4 = labelText4;
		this.labelText5 = labelText5;
		this.labelText6 = labelText6;
		this.labelText7 = labelText7;
		this.labelText8 = labelText8;
		this.labelText9 = labelText9;
		this.labelText10 = labelText10;
		this.labelText11 = labelText11;
		this.labelText12 = labelText12;
		this.labelText13 = labelText13;
		this.labelText14 = labelText14;
		this.labelText15 = labelText15;
		this.labelText16 = labelText16;
		this.labelText17 = labelText17;
		this.summaryRow = summaryRow;
		this.summaryText1 = summaryText1;
		this.summaryText2 = summaryText2;
		this.summaryText3 = summaryText3;
		this.summaryIcon = summaryIcon;
		this.summaryText4 = summaryText4;
		this.summaryText5 = summaryText5;
		this.summaryText6 = summaryText6;
		this.summaryText7 = summaryText7;
		this.summaryText8 = summaryText8;
		this.summaryText9 = summaryText9;
		this.summaryText10 = summaryText10;
	}

	/**
	 * Binds an already inflated view whose top element must be a ConstraintLayout. Each required
	 * child is found by id in a chain of nested checks, and reaching the innermost block means all
	 * 63 children were found.
	 */
	@NonNull
	public static PanelBinding bind(@NonNull View view)
	{
		// Holds the resource id of the lookup in progress and is reassigned before each
		// findChildViewById. When a lookup fails, the value left here identifies the first missing
		// view for the message at the end.
		int id = R.id.backButton;
		// findChildViewById searches below view for this id and returns null when nothing matches.
		// The result is cast to the declared local type, so a view of an incompatible class under
		// this id throws a ClassCastException here rather than a NullPointerException.
		AppCompatImageButton backButton = ViewBindings.findChildViewById(view, R.id.backButton);
		// Each null check guards the rest of the chain. On null, control skips every inner block,
		// no further lookups run, and execution falls through the closing braces to the throw at
		// the end.
		if(backButton != null)
		{
			id = R.id.confirmButton;
			AppCompatButton confirmButton = ViewBindings.findChildViewById(view, R.id.confirmButton);
			if(confirmButton != null)
			{
				// Example: if the layout lacks cancelButton, id becomes that id here and the
				// lookup returns null. The if then fails and bind throws with that id's name.
				// backButton and confirmButton were found but are discarded, and closeButton
				// onward is never searched.
				id = R.id.cancelButton;
				AppCompatButton cancelButton = ViewBindings.findChildViewById(view, R.id.cancelButton);
				if(cancelButton != null)
				{
					id = R.id.closeButton;
					AppCompatImageButton closeButton = ViewBindings.findChildViewById(view, R.id.closeButton);
					if(closeButton != null)
					{
						id = R.id.titleText;
						AppCompatTextView titleText = ViewBindings.findChildViewById(view, R.id.titleText);
						if(titleText != null)
						{
							id = R.id.cardView;
							CardView cardView = ViewBindings.findChildViewById(view, R.id.cardView);
							if(cardView != null)
							{
								id = R.id.divider;
								View divider = ViewBindings.findChildViewById(view, R.id.divider);
								if(divider != null)
								{
									id = R.id.subtitleText;
									AppCompatTextView subtitleText = ViewBindings.findChildViewById(view, R.id.subtitleText);
									if(subtitleText != null)
									{
										id = R.id.descriptionText;
										AppCompatTextView descriptionText = ViewBindings.findChildViewById(view, R.id.descriptionText);
										if(descriptionText != null)
										{
											id = R.id.priceText;
											AppCompatTextView priceText = ViewBindings.findChildViewById(view, R.id.priceText);
											if(priceText != null)
											{
												id = R.id.contentLayout;
												LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(view, R.id.contentLayout);
												if(contentLayout != null)
												{
													id = R.id.iconImageOne;
													AppCompatImageView iconImageOne = ViewBindings.findChildViewById(view, R.id.iconImageOne);
													if(iconImageOne != null)
													{
														id = R.id.iconImageTwo;
														AppCompatImageView iconImageTwo = ViewBindings.findChildViewById(view, R.id.iconImageTwo);
														if(iconImageTwo != null)
														{
															id = R.id.iconImageThree;
															AppCompatImageView iconImageThree = ViewBindings.findChildViewById(view, R.id.iconImageThree);
															if(iconImageThree != null)
															{
																id = R.id.iconImageFour;
																AppCompatImageView iconImageFour = ViewBindings.findChildViewById(view, R.id.iconImageFour);
																if(iconImageFour != null)
																{
																	// From here the chain moves from single views to
																	// containers. A container found here does not imply
																	// its expected children are inside it, because each
																	// child is searched for separately below view.
																	id = R.id.headerLayout;
																	ConstraintLayout headerLayout = ViewBindings.findChildViewById(view, R.id.headerLayout);
																	if(headerLayout != null)
																	{
																		id = R.id.relativeContainer;
																		RelativeLayout relativeContainer = ViewBindings.findChildViewById(view, R.id.relativeContainer);
																		if(relativeContainer != null)
																		{
																			id = R.id.footerLayout;
																			ConstraintLayout footerLayout = ViewBindings.findChildViewById(view, R.id.footerLayout);
																			if(footerLayout != null)
																			{
																				id = R.id.rowLayoutOne;
																				LinearLayoutCompat rowLayoutOne = ViewBindings.findChildViewById(view, R.id.rowLayoutOne);
																				if(rowLayoutOne != null)
																				{
																					id = R.id.rowLayoutTwo;
																					LinearLayoutCompat rowLayoutTwo = ViewBindings.findChildViewById(view, R.id.rowLayoutTwo);
																					if(rowLayoutTwo != null)
																					{
																						id = R.id.badgeText;
																						AppCompatTextView badgeText = ViewBindings.findChildViewById(view, R.id.badgeText);
																						if(badgeText != null)
																						{
																							id = R.id.optionRow1;
																							LinearLayoutCompat optionRow1 = ViewBindings.findChildViewById(view, R.id.optionRow1);
																							if(optionRow1 != null)
																							{
																								id = R.id.optionRow2;
																								LinearLayoutCompat optionRow2 = ViewBindings.findChildViewById(view, R.id.optionRow2);
																								if(optionRow2 != null)
																								{
																									id = R.id.optionRow3;
																									LinearLayoutCompat optionRow3 = ViewBindings.findChildViewById(view, R.id.optionRow3);
																									if(optionRow3 != null)
																									{
																										id = R.id.optionRow4;
																										LinearLayoutCompat optionRow4 = ViewBindings.findChildViewById(view, R.id.optionRow4);
																										if(optionRow4 != null)
																										{
																											id = R.id.optionRow5;
																											LinearLayoutCompat optionRow5 = ViewBindings.findChildViewById(view, R.id.optionRow5);
																											if(optionRow5 != null)
																											{
																												id = R.id.optionRow6;
																												LinearLayoutCompat optionRow6 = ViewBindings.findChildViewById(view, R.id.optionRow6);
																												if(optionRow6 != null)
																												{
																													id = R.id.optionRow7;
																													LinearLayoutCompat optionRow7 = ViewBindings.findChildViewById(view, R.id.optionRow7);
																													if(optionRow7 != null)
																													{
																														id = R.id.optionRow8;
																														LinearLayoutCompat optionRow8 = ViewBindings.findChildViewById(view, R.id.optionRow8);
																														if(optionRow8 != null)
																														{
																															id = R.id.optionRow9;
																															LinearLayoutCompat optionRow9 = ViewBindings.findChildViewById(view, R.id.optionRow9);
																															if(optionRow9 != null)
																															{
																																id = R.id.optionRow10;
																																LinearLayoutCompat optionRow10 = ViewBindings.findChildViewById(view, R.id.optionRow10);
																																if(optionRow10 != null)
																																{
																																	// valueText1 and valueText2 are looked up between
																																	// optionRow10 and optionRow11, matching their
																																	// position in the constructor parameters.
																																	id = R.id.valueText1;
																																	AppCompatTextView valueText1 = ViewBindings.findChildViewById(view, R.id.valueText1);
																																	if(valueText1 != null)
																																	{
																																		id = R.id.valueText2;
																																		AppCompatTextView valueText2 = ViewBindings.findChildViewById(view, R.id.valueText2);
																																		if(valueText2 != null)
																																		{
																																			id = R.id.optionRow11;
																																			LinearLayoutCompat optionRow11 = ViewBindings.findChildViewById(view, R.id.optionRow11);
																																			if(optionRow11 != null)
																																			{
																																				id = R.id.labelText1;
																																				AppCompatTextView labelText1 = ViewBindings.findChildViewById(view, R.id.labelText1);
																																				if(labelText1 != null)
																																				{
																																					id = R.id.labelText2;
																																					AppCompatTextView labelText2 = ViewBindings.findChildViewById(view, R.id.labelText2);
																																					if(labelText2 != null)
																																					{
																																						id = R.id.labelText3;
																																						AppCompatTextView labelText3 = ViewBindings.findChildViewById(view, R.id.labelText3);
																																						if(labelText3 != null)
																																						{
																																							id = R.id.labelText4;
																																							AppCompatTextView labelText4 = ViewBindings.findChildViewById(view, R.id.labelText4);
																																							if(labelText4 != null)
																																							{
																																								id = R.id.labelText5;
																																								AppCompatTextView labelText5 = ViewBindings.findChildViewById(view, R.id.labelText5);
																																								if(labelText5 != null)
																																								{
																																									id = R.id.labelText6;
																																									AppCompatTextView labelText6 = ViewBindings.findChildViewById(view, R.id.labelText6);
																																									if(labelText6 != null)
																																									{
																																										id = R.id.labelText7;
																																										AppCompatTextView labelText7 = ViewBindings.findChildViewById(view, R.id.labelText7);
																																										if(labelText7 != null)
																																										{
																																											id = R.id.labelText8;
																																											AppCompatTextView labelText8 = ViewBindings.findChildViewById(view, R.id.labelText8);
																																											if(labelText8 != null)
																																											{
																																												id = R.id.labelText9;
																																												AppCompatTextView labelText9 = ViewBindings.findChildViewById(view, R.id.labelText9);
																																												if(labelText9 != null)
																																												{
																																													id = R.id.labelText10;
																																													AppCompatTextView labelText10 = ViewBindings.findChildViewById(view, R.id.labelText10);
																																													if(labelText10 != null)
																																													{
																																														id = R.id.labelText11;
																																														AppCompatTextView labelText11 = ViewBindings.findChildViewById(view, R.id.labelText11);
																																														if(labelText11 != null)
																																														{
																																															id = R.id.labelText12;
																																															AppCompatTextView labelText12 = ViewBindings.findChildViewById(view, R.id.labelText12);
																																															if(labelText12 != null)
																																															{
																																																id = R.id.labelText13;
																																																AppCompatTextView labelText13 = ViewBindings.findChildViewById(view, R.id.labelText13);
																																																if(labelText13 != null)
																																																{
																																																	id = R.id.labelText14;
																																																	AppCompatTextView labelText14 = ViewBindings.findChildViewById(view, R.id.labelText14);
																																																	if(labelText14 != null)
																																																	{
																																																		id = R.id.labelText15;
																																																		AppCompatTextView labelText15 = ViewBindings.findChildViewById(view, R.id.labelText15);
																																																		if(labelText15 != null)
																																																		{
																																																			id = R.id.labelText16;
																																																			AppCompatTextView labelText16 = ViewBindings.findChildViewById(view, R.id.labelText16);
																																																			if(labelText16 != null)
																																																			{
																																																				id = R.id.labelText17;
																																																				AppCompatTextView labelText17 = ViewBindings.findChildViewById(view, R.id.labelText17);
																																																				if(labelText17 != null)
																																																				{
																																																					id = R.id.summaryRow;
																																																					LinearLayoutCompat summaryRow = ViewBindings.findChildViewById(view, R.id.summaryRow);
																																																					if(summaryRow != null)
																																																					{
																																																						id = R.id.summaryText1;
																																																						AppCompatTextView summaryText1 = ViewBindings.findChildViewById(view, R.id.summaryText1);
																																																						if(summaryText1 != null)
																																																						{
																																																							id = R.id.summaryText2;
																																																							AppCompatTextView summaryText2 = ViewBindings.findChildViewById(view, R.id.summaryText2);
																																																							if(summaryText2 != null)
																																																							{
																																																								id = R.id.summaryText3;
																																																								AppCompatTextView summaryText3 = ViewBindings.findChildViewById(view, R.id.summaryText3);
																																																								if(summaryText3 != null)
																																																								{
																																																									// The lookup type switches to AppCompatImageView for
																																																									// this one id amid the text lookups, so the layout
																																																									// must declare an image view here.
																																																									id = R.id.summaryIcon;
																																																									AppCompatImageView summaryIcon = ViewBindings.findChildViewById(view, R.id.summaryIcon);
																																																									if(summaryIcon != null)
																																																									{
																																																										id = R.id.summaryText4;
																																																										AppCompatTextView summaryText4 = ViewBindings.findChildViewById(view, R.id.summaryText4);
																																																										if(summaryText4 != null)
																																																										{
																																																											id = R.id.summaryText5;
																																																											AppCompatTextView summaryText5 = ViewBindings.findChildViewById(view, R.id.summaryText5);
																																																											if(summaryText5 != null)
																																																											{
																																																												id = R.id.summaryText6;
																																																												AppCompatTextView summaryText6 = ViewBindings.findChildViewById(view, R.id.summaryText6);
																																																												if(summaryText6 != null)
																																																												{
																																																													id = R.id.summaryText7;
																																																													AppCompatTextView summaryText7 = ViewBindings.findChildViewById(view, R.id.summaryText7);
																																																													if(summaryText7 != null)
																																																													{
																																																														id = R.id.summaryText8;
																																																														AppCompatTextView summaryText8 = ViewBindings.findChildViewById(view, R.id.summaryText8);
																																																														if(summaryText8 != null)
																																																														{
																																																															id = R.id.summaryText9;
																																																															AppCompatTextView summaryText9 = ViewBindings.findChildViewById(view, R.id.summaryText9);
																																																															if(summaryText9 != null)
																																																															{
																																																																// Last lookup in the chain. A new required view
																																																																// means nesting one more check inside this block and
																																																																// extending the constructor call below.
																																																																id = R.id.summaryText10;
																																																																AppCompatTextView summaryText10 = ViewBindings.findChildViewById(view, R.id.summaryText10);
																																																																if(summaryText10 != null)
																																																																	{
																																																																		// The root is cast, not looked up. If view is not a
																																																																		// ConstraintLayout, this throws a ClassCastException
																																																																		// even though every child was found. The cast runs
																																																																		// only after all 63 lookups succeed, so a layout
																																																																		// missing a child fails with the
																																																																		// NullPointerException before the root type is ever
																																																																		// checked.
																																																																		return new PanelBinding((ConstraintLayout) view, backButton, confirmButton, cancelButton, closeButton, titleText, cardView, divider, subtitleText, descriptionText, priceText, contentLayout, iconImageOne, iconImageTwo, iconImageThree, iconImageFour, headerLayout, relativeContainer, footerLayout, rowLayoutOne, rowLayoutTwo, badgeText, optionRow1, optionRow2, optionRow3, optionRow4, optionRow5, optionRow6, optionRow7, optionRow8, optionRow9, optionRow10, valueText1, valueText2, optionRow11, labelText1, labelText2, labelText3, labelText4, labelText5, labelText6, labelText7, labelText8, labelText9, labelText10, labelText11, labelText12, labelText13, labelText14, labelText15, labelText16, labelText17, summaryRow, summaryText1, summaryText2, summaryText3, summaryIcon, summaryText4, summaryText5, summaryText6, summaryText7, summaryText8, summaryText9, summaryText10);
																																																																	}
																																																															}
																																																														}
																																																													}
																																																												}
																																																											}
																																																										}
																																																									}
																																																								}
																																																							}
																																																						}
																																																					}
																																																				}
																																																			}
																																																		}
																																																	}
																																																}
																																															}
																																														}
																																													}
																																												}
																																											}
																																										}
																																									}
																																								}
																																							}
																																						}
																																					}
																																				}
																																			}
																																		}
																																	}
																																}
																															}
																														}
																													}
																												}
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when some lookup returned null, since the innermost block returns.
		// getResourceName turns id into a name of the form package:type/entry. It throws
		// Resources.NotFoundException instead if these resources do not know the id.
		String resourceName = view.getResources().getResourceName(id);
		// A missing view surfaces as a NullPointerException whose message carries the resource
		// name. For example, the message ends in id/cancelButton when that view is absent.
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	/**
	 * Inflates the panel layout and binds it in one step. root may be null when attachToParent is
	 * false. When attachToParent is true, root must be non-null, because addView is called on it.
	 */
	@NonNull
	public static PanelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToParent)
	{
		// Inflating with attachToRoot false makes inflate return the new layout's own top view,
		// which bind needs. Passing true would return root instead. A non-null root still acts as
		// the parent for generating the top view's layout params.
		View view = inflater.inflate(R.layout.panel, root, false);
		if(attachToParent)
		{
			// Added without an index or params argument, so the view goes after root's existing
			// children and keeps the layout params produced during inflation.
			root.addView(view);
		}
		// bind runs after attaching. When a child is missing, the view has therefore already been
		// added to root by the time the exception propagates to the caller.
		return bind(view);
	}

	/**
	 * Returns the same ConstraintLayout the binding was built from, keeping its concrete type for
	 * callers that need ConstraintLayout methods.
	 */
	@NonNull
	public ConstraintLayout getRootLayout()
	{
		return rootLayout;
	}

	/**
	 * The ViewBinding accessor. It delegates to getRootLayout, so both return the identical
	 * object, typed here as plain View.
	 */
	@NonNull
	@Override
	public View getRoot()
	{
		return getRootLayout();
	}
}
