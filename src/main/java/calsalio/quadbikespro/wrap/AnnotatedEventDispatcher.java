/*
 * Drives a screen flow. Each event id is checked against the current handler class, and the result
 * either switches to another ViewRenderer class or calls an annotated method on the current one.
 * Renderers are created by reflection once per class and then reused. Every render or handler call
 * receives the activity, the session store, the UI module, the storage dispatcher and the event
 * arguments. Rendering a TerminalViewRenderer disposes the Disposable that was supplied.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.util.LogTag;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnnotatedEventDispatcher implements EventListener4 {
	
	private final String tag = LogTag.COMMON.getTag(this);

	// keyed by "<flow class name>-<event id>"
	private final Map handlers = new HashMap();
	private final com.solsalor.client.sunshine.module.ModuleUi module;
	private Class currentClass;
	/**
	 * Holds one cached renderer per handler class, so a renderer keeps its state when the flow
	 * leaves its class and later returns.
	 */
	private final Map instances;
	private final AppModule environment;
	private final KeyValueStore session;
	private final EventDispatcher2 storage;
	private final Disposable listener;
	/**
	 * Holds the last event received; the RESUME re-render and the annotated methods are given its
	 * arguments.
	 */
	private Invocation currentEvent;
	
	@SuppressWarnings("unchecked")
	public AnnotatedEventDispatcher(
			com.solsalor.client.sunshine.module.ModuleDefinition definition, 
			AppModule env, 
			KeyValueStore module, 
			EventDispatcher2 flow,
			Disposable stoppable) {
		this.module = definition.getUi();
		List flows = definition.getFlow().getItems();
		for (ClassTriple entry : (List<ClassTriple>) flows) {
			handlers.put(entry.getFirst().getName() + "-" + entry.getName(), entry.getThird());
		}
		// The first flow item's class becomes the starting handler, so an empty flow list throws
		// here.
		this.currentClass = ((ClassTriple) flows.get(0)).first;
		this.instances = new HashMap();
		this.environment = env;
		this.session = module;
		this.storage = flow;
		this.listener = stoppable;
	}

	/**
	 * Returns null when the current class has no transition for this id.
	 */
	private Class lookupClass(String id) {
		return (Class) handlers.get(currentClass.getName() + "-" + id);
	}
	
	@Override
	public void onStart() {
		// Any exception from instantiating or rendering is caught here and not passed on.
		try {
			invokeHandler(currentClass);
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the first public method, in getMethods order, whose Aliases values include the id,
	 * or null if none does.
	 */
	private Method findAnnotatedMethod(Method[] publicMethods, String id) {
		Aliases events = null;
		for (Method method : publicMethods) {
			if ((events = method.getAnnotation(Aliases.class)) == null) {
				continue;
			}
			if (matchesEvent(events, id)) {
				return method;
			}
		}
		return null;
	}

	/**
	 * Matching is exact and case-sensitive.
	 */
	private boolean matchesEvent(Aliases events, String id) {
		boolean accept = false;
		String aliases[] = events.values();
		for (int index = 0; index < aliases.length; index++) {
			String alias = aliases[index];
			if (id.equals(alias)) {
				accept = true;
				break;
			}
		}
		return accept;
	}

	@Override
	public void onEvent(Identifiable identifiable, Object... args) {
		currentEvent = new Invocation(identifiable, args);
		try {
			Class clazz = lookupClass(identifiable.getId());
			// A non-null class that differs from the current one is a transition. It is made
			// current before rendering because invokeHandler works on currentClass.
			if (isNewHandler(clazz)) {
				currentClass = clazz;
				invokeHandler(clazz, args);
			} else {
				// An event reaches the current class only after that class has been rendered once;
				// with no cached instance the event is dropped.
				ViewRenderer instance = (ViewRenderer) instances.get(currentClass);
				if (instance != null) {
					Method method = findAnnotatedMethod(currentClass.getMethods(), identifiable.getId());
					if (method == null) {
						// without an annotated handler, only RESUME re-renders the current view
						if (identifiable != FlowCommand.PAUSE && identifiable == FlowCommand.RESUME) {
							invokeHandler(currentClass, currentEvent.args);
						}
					} else {
						method.invoke(instance, environment.getActivity(), session, module, storage, currentEvent.args);
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Renders currentClass and does not read the clazz argument, so callers must set currentClass
	 * first. newInstance needs an accessible constructor that takes no arguments.
	 */
	private void invokeHandler(Class clazz, Object... args)
		throws IllegalAccessException, InstantiationException {
		ViewRenderer delegate = (ViewRenderer) instances.get(currentClass);
		if (delegate == null) {
			delegate = (ViewRenderer) currentClass.newInstance();
			instances.put(currentClass, delegate);
		}
		delegate.render(environment.getActivity(), session, module, storage, args);
		if (isBoundHandler(delegate) && listener != null) {
			listener.dispose();
		}
	}

	private boolean isNewHandler(Class clazz) {
		return clazz != null && clazz != currentClass;
	}
	
	private boolean isBoundHandler(ViewRenderer instance) {
		return instance instanceof TerminalViewRenderer;
	}

}
