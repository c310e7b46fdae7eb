package calsalio.quadbikespro.wrap;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.solsalor.shared.ActionException;
import com.solsalor.shared.ResourceIds;
import com.solsalor.shared.ui.Layout;
import com.solsalor.shared.ui.View;
import com.solsalor.shared.ui.ViewContainer;
import com.solsalor.wrapper3.WrapperServices;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shows flow screens inside a ViewSwitcher in the activity content and reports action results to
 * the server.
 */
public class ScreenController implements BoardViewHost
{

	public ScreenController(ActivityProvider activityProvider,
			WrapperServices wrapperContext, TaskRunner screenRegistry,
			HtmlLoader layoutRegistry, ViewCleaner viewFactory)
	{
		currentScreen = null;
		this.activityProvider = activityProvider;
		this.wrapperContext = wrapperContext;
		this.screenRegistry = screenRegistry;
		this.layoutRegistry = layoutRegistry;
		this.viewFactory = viewFactory;
		screenKey = activityProvider.getViewFactory().getKey();
	}

	/**
	 * Builds the view for one container of the current screen, sizes it from the container's
	 * layout spec, and stores it on the screen.
	 */
	private WidgetView createScreen(Integer containerId)
	{
		WidgetView screen;
		ViewContainer container = currentScreen.getViewContainer(containerId);
		screen = (WidgetView) wrapperContext.getStore().create(
				container);
		android.view.ViewGroup.LayoutParams layoutParams = wrapperContext.getSessions()
				.getLayoutParams(container.getLayoutSpec());
		screen.getWebView().setLayoutParams(layoutParams);
		currentScreen.setView(containerId, screen);
		return screen;
	}

	// keeps only the entries whose id resolves to a value
	private Map resolveValues(Map values)
	{
		Map resolvedValues = new LinkedHashMap();
		for (Iterator iterator = values.entrySet().iterator(); iterator.hasNext();)
		{
			java.util.Map.Entry value = (java.util.Map.Entry) iterator.next();
			AnimationSpec spec = wrapperContext.getRewards().find((Integer) value.getValue());
			if (spec != null && spec.getValue() != null)
			{
				resolvedValues.put(value.getKey(), spec.getValue());
			}
		}

		return resolvedValues;
	}

	/**
	 * A failed post is dropped without notice.
	 */
	private void sendToServer(FlowAction action)
	{
		try
		{
			activityProvider.getEventBus().post(action);
		} catch (ActionException e)
		{
		}
	}

	private void showScreen()
	{
		ViewSwitcher container;
		// The first screen creates the switcher and adds it without animation; later screens
		// replace the older of two children and animate.
		if (needsSwitcher())
		{
			container = new ViewSwitcher(activityProvider.getContext());
			container.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
			activityProvider.getActivity().setContentView(container);
		} else
		{
			container = (ViewSwitcher) getContentRoot().getChildAt(0);
		}
		// The switcher holds at most two children: the outgoing screen and the incoming one.
		if (container.getChildCount() == 2)
		{
			container.removeViewAt(0);
		}
		container.addView(currentScreen.getRootView());
		currentScreen.refresh();
		if (!needsSwitcher())
		{
			if (currentScreen.getListener() != null)
			{
				if (currentScreen.getListener().getEnterAnimation() != null)
				{
					container.setInAnimation(currentScreen.getListener()
							.getEnterAnimation());
				}
				if (currentScreen.getListener().getExitAnimation() != null)
				{
					container.setOutAnimation(currentScreen.getListener()
							.getExitAnimation());
				}
			} else
			{
				container.setInAnimation(null);
				container.setOutAnimation(null);
			}
			container.showNext();
		}
		// The screen-shown notice is sent only for screens without a listener.
		if (currentScreen.getListener() == null)
		{
			activityProvider.getScreenNotifier().notifyScreenShown();
		}
	}

	private boolean needsSwitcher()
	{
		// True when the content root has no child or its first child is not a ViewSwitcher.
		return getContentRoot().getChildAt(0) == null
				|| !(getContentRoot().getChildAt(0) instanceof ViewSwitcher);
	}

	private ViewGroup getContentRoot()
	{
		return (ViewGroup) activityProvider.getActivity().getWindow().getDecorView()
				.findViewById(android.R.id.content);
	}

	private void showConnectionError()
	{
		// Fallback text used when the profile string cannot be loaded.
		String errorMessage = "An error has occurred. You may have been unable to connect. Check settings and restart the App.";
		try
		{
			errorMessage = wrapperContext
					.getProfiles()
					.getString(ResourceIds.CONNECTION_ERROR_TEXT)
					.getText();
		} catch (Exception e) { }
		(new Thread(new DelayedExitTask(this))).start();
		Toast.makeText(activityProvider.getActivity(), errorMessage, 1).show();
	}

	public WidgetView createView(Integer widgetId, View instruction,
			boolean initializationOnly)
	{
		return (WidgetView) (new ViewLoadTask(this,
				activityProvider.getActivity(), widgetId, initializationOnly,
				instruction)).run();
	}

	public void refresh()
	{
		activityProvider.getActivity().runOnUiThread(new LayoutApplyTask(this));
	}

	/**
	 * Acknowledges the notification and sends its action back as done with the default status.
	 */
	public void setListener(ActionRequest filtersEdit)
	{
		wrapperContext.getNotifications().acknowledge();
		FlowAction action = filtersEdit.getAction();
		action.setDone(true);
		action.setStatus(FlowAction.DEFAULT_STATUS);
		sendToServer(action);
	}

	public void setLayout(Layout layout)
	{
		activityProvider.getActivity().runOnUiThread(
				new SetLayoutTask(this, layout));
	}

	public void setItemSelected(Integer itemSelected, boolean withSubmit)
	{
		FlowAction subscribeListOp;
		try
		{
			// Each builder step sets defaults; only the selected item varies.
			subscribeListOp = SelectionActionBuilder.create().withDefaultType()
					.withDefaultSource().withDefaultTarget().withDefaultFlags().withDefaultMode().withDefaultOrder()
					.withDefaultFilter().withDefaultScope().withItem(itemSelected).finish()
					.build();
			activityProvider.getEventBus().post(subscribeListOp);
		} catch (ActionException e)
		{
			// The error and exit are shown only when withSubmit is set; otherwise a failed post is
			// ignored.
			if (withSubmit)
			{
				showConnectionError();
			}
		}
	}

	public ViewHost getState()
	{
		return (ViewHost) (new ViewHostLoadTask(this,
				activityProvider.getActivity())).run();
	}

	public void clear()
	{
		if (wrapperContext.getNotifications().hasPending())
		{
			FlowAction response = wrapperContext.getNotifications()
					.getResponse().getAction();
			FlowAction values = wrapperContext.getNotifications()
					.getCurrent().getAction();
			// Pending is cleared before the response is sent, so a send failure does not leave it
			// pending.
			wrapperContext.getNotifications().clearPending();
			Map d = resolveValues(values.getValues());
			// When no value resolves, the response is sent as done with an empty map; otherwise it
			// stays open with the resolved values.
			if (d.isEmpty())
			{
				response.setDone(true);
				response.setStatus(FlowAction.DEFAULT_STATUS);
				response.setValues(Collections.emptyMap());
			} else
			{
				response.setDone(false);
				response.setValues(d);
			}
			sendToServer(response);
		}
	}

	public boolean isActive()
	{
		ActionRequest currentListener;
		boolean handled;
		handled = true;
		currentListener = wrapperContext.getNotifications().getCurrent();
		if (currentListener != null && wrapperContext.getNotifications().accepts(currentListener))
		{
			// transitioning is true only while setListener runs.
			transitioning = true;
			setListener(currentListener);
			transitioning = false;
		} else
		{
			handled = false;
		}
		return handled;
	}

	public void dismiss()
	{
		activityProvider.getActivity().runOnUiThread(
				new DismissTask(this));
	}

	ViewHost currentScreen;
	final String screenKey;
	final ActivityProvider activityProvider;
	final WrapperServices wrapperContext;
	final TaskRunner screenRegistry;
	final HtmlLoader layoutRegistry;
	final ViewCleaner viewFactory;
	boolean transitioning;

}
