/*
 * Turns a RelativeLayout description into an Android RelativeLayout wrapped in a ViewGroupHolder.
 * The Context comes from the AppModule; the WrapperServices supply the converted layout
 * parameters, the background color and a view holder for each element.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ui.Layout;
import com.solsalor.shared.ui.RelativeLayout;
import com.solsalor.shared.ui.UIElement;
import com.solsalor.wrapper3.WrapperServices;

import java.util.Iterator;

public class RelativeLayoutRenderer implements ViewFactory3 {

	private final AppModule appModule;
	private final WrapperServices		theme;

	public RelativeLayoutRenderer(AppModule appModule, WrapperServices theme) {
		this.appModule = appModule;
		this.theme = theme;
	}

	/**
	 * Casts without checking, so any other Layout subtype throws ClassCastException.
	 */
	@Override
	public ViewGroupHolder createView(Layout layout) {
		return renderRelative((RelativeLayout) layout);
	}

	public ViewGroupHolder renderRelative(RelativeLayout relativeElement) {
		
		android.widget.RelativeLayout rl = new android.widget.RelativeLayout(appModule.getContext());

		// set parameters of the first relative layout
		rl.setLayoutParams(this.theme.getSessions().createLayoutParams(relativeElement.getLayoutParameters()));
		rl.setBackgroundColor(this.theme.getPurchases().getBackgroundColor());
		// add in all the UIElements in this relative layout
		Iterator i = relativeElement.getChildren().values().iterator();

		// Each child gets a holder, is attached to the parent, receives its own converted layout
		// parameters and is then added, in the order the children map yields its values.
		while (i.hasNext()) {
			UIElement element = (UIElement) i.next();
			IViewHolder factory = this.theme.getStore().createHolder(element);
			factory.attachTo(rl);
			factory.getView().setLayoutParams(this.theme.getSessions().createLayoutParams(element.getLayoutParameters()));
			rl.addView(factory.getView());
		}

		return new ViewGroupHolder(rl);

	}

}
