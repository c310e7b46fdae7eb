package calsalio.quadbikespro.wrap;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.solsalor.shared.ServiceException;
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

	public ScreenController(AppModule activityProvider,
			WrapperServices wrapperContext, TaskRunner screenRegistry,
			HtmlLoader layoutRegistry, ViewCleaner viewFactory)
	{
		currentScreen = null;
		this.activityProvider = activityProvider;
		this.wrapperContext = wrapperContext;
		this.screenRegistry = screenRegistry;
		this.layoutRegistry = layoutRegistry;
		this.viewFactory = viewFactory;
		screenKey = activityProvider.getViewFactory().getModel();
	}

	/**
	 * Builds the view for one container of the current screen, sizes it from the container's
	 * layout spec, and stores it on the screen.
	 */
	WebViewHolder createScreen(Integer containerId)
	{
		WebViewHolder screen;
		ViewContainer container = currentScreen.getViewContainer(containerId);
		screen = (WebViewHolder) wrapperContext.getStore().create(
				container);
		android.view.ViewGroup.LayoutParams layoutParams = wrapperContext.getSessions()
				.createLayoutParams(container.getLayoutParameters());
		screen.getWebView().setLayoutParams(layoutParams);
		currentScreen.onIndexedEvent(containerId, screen);
		return screen;
	}

	// keeps only the entries whose id resolves to a value
	private Map resolveValues(Map values)
	{
		Map resolvedValues = new LinkedHashMap();
		for (Iterator iterator = values.entrySet().iterator(); iterator.hasNext();)
		{
			java.util.Map.Entry value = (java.util.Map.Entry) iterator.next();
			AnimationSpec spec = wrapperContext.getRewards().get((Integer) value.getValue());
			if (spec != null && spec.getExitResId() != null)
			{
				resolvedValues.put(value.getKey(), spec.getExitResId());
			}
		}

		return resolvedValues;
	}

	/**
	 * A failed post is dropped without notice.
	 */
	private void sendToServer(ViewTransitionAction action)
	{
		try
		{
			activityProvider.getEventBus().post(action);
		} catch (ServiceException e)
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
			activityProvider.getScheduler().flush();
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
					.getUserData()
					.findTextById(ResourceIds.CONNECTION_ERROR_TEXT)
					.getText();
		} catch (Exception e) { }
		(new Thread(new DelayedExitTask(this))).start();
		Toast.makeText(activityProvider.getActivity(), errorMessage, 1).show();
	}

	public WebViewHolder createView(Integer widgetId, View instruction,
			boolean initializationOnly)
	{
		return (WebViewHolder) (new ViewLoadTask(this,
				activityProvider.getActivity(), widgetId, initializationOnly,
				instruction)).run();
	}

	public void refresh()
	{
		activityProvider.getActivity().runOnUiThread(new RefreshTask(this));
	}

	/**
	 * Acknowledges the notification and sends its action back as done with the default status.
	 */
	public void setListener(PurchaseState filtersEdit)
	{
		wrapperContext.getNotifications().clear();
		ViewTransitionAction action = filtersEdit.getAction();
		action.setReloadEnabled(true);
		action.setTransitionType(ViewTransitionAction.DEFAULT_TRANSITION);
		sendToServer(action);
	}

	public void setLayout(Layout layout)
	{
		activityProvider.getActivity().runOnUiThread(
				new LayoutApplyTask(this, layout));
	}

	public void setItemSelected(Integer itemSelected, boolean withSubmit)
	{
		ViewTransitionAction subscribeListOp;
		try
		{
			// Each builder step sets defaults; only the selected item varies.
			subscribeListOp = ServiceFactory.create().getPayments()
					.getSession().withNoBars().stop().getChild()
					.getLeftScreen().getItem2(itemSelected).getPayload().getMetadata()
					.getData();
			activityProvider.getEventBus().post(subscribeListOp);
		} catch (ServiceException e)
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
		return (ViewHost) (new ViewHostLoader(this,
				activityProvider.getActivity())).run();
	}

	public void clear()
	{
		if (!wrapperContext.getNotifications().isEmpty())
		{
			ViewTransitionAction response = wrapperContext.getNotifications()
					.peekTail().getAction();
			ViewTransitionAction values = wrapperContext.getNotifications()
					.peekHead().getAction();
			// Pending is cleared before the response is sent, so a send failure does not leave it
			// pending.
			wrapperContext.getNotifications().clear();
			Map d = resolveValues(values.getAnimationIds());
			// When no value resolves, the response is sent as done with an empty map; otherwise it
			// stays open with the resolved values.
			if (d.isEmpty())
			{
				response.setReloadEnabled(true);
				response.setTransitionType(ViewTransitionAction.DEFAULT_TRANSITION);
				response.setAnimationIds(Collections.emptyMap());
			} else
			{
				response.setReloadEnabled(false);
				response.setAnimationIds(d);
			}
			sendToServer(response);
		}
	}

	public boolean isActive()
	{
		PurchaseState currentListener;
		boolean handled;
		handled = true;
		currentListener = wrapperContext.getNotifications().peekHead();
		if (currentListener != null && wrapperContext.getNotifications().contains(currentListener))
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
				new WebViewLoader(this));
	}

	ViewHost currentScreen;
	final String screenKey;
	final AppModule activityProvider;
	final WrapperServices wrapperContext;
	final TaskRunner screenRegistry;
	final HtmlLoader layoutRegistry;
	final ViewCleaner viewFactory;
	boolean transitioning;

}
