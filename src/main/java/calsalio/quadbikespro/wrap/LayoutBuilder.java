/*
 * Fluent builder that assembles a screen transition description. The description holds a screen
 * type, a position, an animation flag, a content layout chosen from bar and overlay flags, and up
 * to four container slots mapped to content ids. Each chain method returns this, typed as one of
 * the implemented interfaces. The type must be set before getData or fetchList, and no method
 * clears containers, extras or flags, so reusing an instance carries them into the next build.
 */
package calsalio.quadbikespro.wrap;

import static com.solsalor.shared.Constants.CONTAINER_ID_1;
import static com.solsalor.shared.Constants.CONTAINER_ID_2;
import static com.solsalor.shared.Constants.CONTAINER_ID_3;
import static com.solsalor.shared.Constants.CONTAINER_ID_4;
import static com.solsalor.shared.Constants.DEFAULT_CONTENT_ID;
import static com.solsalor.shared.Constants.LAYOUT_BOTTOM_BAR;
import static com.solsalor.shared.Constants.LAYOUT_EMPTY;
import static com.solsalor.shared.Constants.LAYOUT_OVERLAY;
import static com.solsalor.shared.Constants.LAYOUT_PLAIN;
import static com.solsalor.shared.Constants.LAYOUT_SIDE_BAR;
import static com.solsalor.shared.Constants.LAYOUT_SIDE_BAR_OVERLAY;
import static com.solsalor.shared.Constants.LAYOUT_TOP_BAR;
import static com.solsalor.shared.Constants.LAYOUT_TOP_BAR_HOME;
import static com.solsalor.shared.Constants.LAYOUT_TOP_BAR_OVERLAY;
import static com.solsalor.shared.Constants.TYPE_FOUR;
import static com.solsalor.shared.Constants.TYPE_SINGLE;
import static com.solsalor.shared.Constants.TYPE_THREE;
import static com.solsalor.shared.Constants.TYPE_TWO;

import com.solsalor.shared.Envelope;
import com.solsalor.shared.Request;
import com.solsalor.shared.Version;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LayoutBuilder implements SessionProvider, ViewFactory, ChildProvider, DataProvider, ItemProvider, ServiceProvider, MetadataProvider, Repository, ScreenProvider, ScreenSet, ScreenConfigurator, RequestBuilder3 {

	/**
	 * Slot keys in fill order; index selects from this list, so reaching a fifth slot (index 4)
	 * throws IndexOutOfBoundsException.
	 */
	private static final List		containerIds	= Arrays.asList(new Integer[] { CONTAINER_ID_1, CONTAINER_ID_2, CONTAINER_ID_3, CONTAINER_ID_4 });

	private boolean					animated;
	private Integer					position;
	private Integer					type;
	private Integer					layoutId;
	private boolean					hasTopBar;
	private boolean					hasBottomBar;
	private boolean					hasSideBar;
	private boolean					overlayEnabled;

	/**
	 * Slot key to content id, kept in insertion order, which is the order buildEntries emits its
	 * ViewTarget entries.
	 */
	private final Map				containers		= new LinkedHashMap();
	/**
	 * Per-slot extra values set by getItem, keyed the same way as containers.
	 */
	private final Map				extras			= new LinkedHashMap();
	private boolean					homeButtonAdded;

	/**
	 * Next slot to fill; the multi-pane type calls set it to 1 so that slot 0 stays reserved for
	 * the content layout written by getChild.
	 */
	private int						index;

	/**
	 * Expected container count per type: single 1, two 3, three and four 4, anything else 0, so a
	 * null type always fails the size check in buildContainer.
	 */
	private int toTypeCode(Integer typeId) {
		return TYPE_SINGLE.equals(typeId) ? 1 : TYPE_TWO.equals(typeId) ? 3 : !TYPE_THREE.equals(typeId) && !TYPE_FOUR.equals(typeId) ? 0 : 4;
	}

	/**
	 * For non-single types, stores layoutId under the slot after the last filled one, then
	 * requires the map size to equal toTypeCode. Example for TYPE_TWO: getChild fills slot 0, one
	 * getItem2 fills slot 1 and moves index to 2, and this call fills slot 2, giving the required
	 * 3 entries. A repeated call re-puts the same key, so the size does not change.
	 */
	private ViewTransitionAction buildContainer() {
		if (!TYPE_SINGLE.equals(type)) {
			containers.put(containerIds.get(index), layoutId);
		}

		if (containers.size() != toTypeCode(type)) {
			throw new IllegalStateException("Content must be defined for all of the ViewContainers");
		} else {
			return new ViewTransitionAction(animated, position, type, containers, extras);
		}
	}

	/**
	 * Flat form for older peers: a LayoutIdMessage with the raw type value, then one ViewTarget
	 * per slot. It adds the trailing layoutId slot as buildContainer does, but performs no count
	 * check.
	 */
	private List buildEntries() {
		List list = new ArrayList();
		list.add(new LayoutIdMessage(type.intValue()));
		if (!TYPE_SINGLE.equals(type)) {
			containers.put(containerIds.get(index), layoutId);
		}

		Iterator iterator = containers.entrySet().iterator();

		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			list.add(new ViewTarget((Integer) entry.getKey(), (Integer) entry.getValue()));
		}

		return list;
	}

	/**
	 * Maps the bar, home-button and overlay flags to a layout id, and the first matching branch
	 * wins. A top bar plus a side bar with overlay yields LAYOUT_TOP_BAR_OVERLAY, a top bar with
	 * home and no overlay yields LAYOUT_TOP_BAR, and combinations no branch matches, such as a
	 * bottom bar with overlay, fall back to LAYOUT_PLAIN.
	 */
	private Integer resolveContentId() {
		return !hasTopBar && !hasBottomBar && !hasSideBar && !homeButtonAdded && !overlayEnabled ? LAYOUT_PLAIN
				: hasTopBar && !homeButtonAdded && overlayEnabled ? LAYOUT_TOP_BAR_OVERLAY
						: hasSideBar && !homeButtonAdded && overlayEnabled ? LAYOUT_SIDE_BAR_OVERLAY
								: hasSideBar && !homeButtonAdded && !overlayEnabled ? LAYOUT_SIDE_BAR
										: hasTopBar && homeButtonAdded && overlayEnabled ? LAYOUT_TOP_BAR_HOME
												: hasSideBar && !homeButtonAdded && !overlayEnabled ? LAYOUT_SIDE_BAR
														: hasSideBar && !homeButtonAdded && !overlayEnabled ? LAYOUT_SIDE_BAR
																: hasTopBar && homeButtonAdded && !overlayEnabled ? LAYOUT_TOP_BAR
																		: hasTopBar && !homeButtonAdded && !overlayEnabled ? LAYOUT_TOP_BAR
																				: hasBottomBar && !homeButtonAdded && !overlayEnabled ? LAYOUT_BOTTOM_BAR
																						: !hasTopBar && !hasBottomBar && !homeButtonAdded && overlayEnabled ? LAYOUT_OVERLAY
																								: LAYOUT_PLAIN;
	}

	/**
	 * Attaches an extra to the slot most recently filled by getItem2 or getDefault (index - 1);
	 * calling it while index is 0 throws IndexOutOfBoundsException.
	 */
	@Override
	public SessionProvider getItem(Integer item) {
		Integer containerId = (Integer) containerIds.get(this.index - 1);
		this.extras.put(containerId, item);
		return this;
	}

	@Override
	public ChildProvider setEnabled(boolean enabled) {
		this.overlayEnabled = enabled;
		return this;
	}

	@Override
	public ViewTransitionAction getData() {
		return this.buildContainer();
	}

	/**
	 * A null source, or a peer at version 3.2.0 or later, gets a single ViewTransitionAction
	 * envelope; older peers get the flat message list from buildEntries.
	 */
	@Override
	public List fetchList(Request source) {
		return source != null && !source.getVersion().isAtLeast(Version.V3_2_0) ? this.buildEntries() : Arrays.asList(new Envelope[] { this.buildContainer() });
	}

	@Override
	public SessionProvider getDefaultItem() {
		return this;
	}

	@Override
	public ScreenConfigurator getScreenById(Integer position) {
		this.position = position;
		return this;
	}

	@Override
	public SessionProvider getMetadata() {
		return this;
	}

	/**
	 * Fills the next slot with the given content id and advances index.
	 */
	@Override
	public ItemProvider getItem2(Integer item) {
		this.containers.put(containerIds.get(this.index++), item);
		return this;
	}

	@Override
	public MetadataProvider getPayload() {
		return this;
	}

	/**
	 * Always writes slot 0 with the layout derived from the flags at this moment, so bar or
	 * overlay calls made afterwards do not change it. It also sets layoutId to LAYOUT_EMPTY, which
	 * buildContainer later puts into the final slot.
	 */
	@Override
	public DataProvider getChild() {
		this.containers.put(containerIds.get(0), this.resolveContentId());
		this.layoutId = LAYOUT_EMPTY;
		return this;
	}

	@Override
	public RequestBuilder3 withTopBar() {
		this.hasTopBar = true;
		return this;
	}

	@Override
	public RequestBuilder3 withBottomBar() {
		this.hasBottomBar = true;
		return this;
	}

	@Override
	public RequestBuilder3 withSideBar() {
		this.hasSideBar = true;
		return this;
	}

	@Override
	public RequestBuilder3 withNoBars() {
		return this;
	}

	@Override
	public ChildProvider withPadding() {
		return this;
	}

	@Override
	public ChildProvider build() {
		return this;
	}

	/**
	 * Marks the home button as added; a second call throws IllegalStateException, so the header
	 * holds at most one home button.
	 */
	@Override
	public RequestBuilder3 reset() {
		if (this.homeButtonAdded) {
			throw new IllegalStateException("Home button is already added to header");
		} else {
			this.homeButtonAdded = true;
			return this;
		}
	}

	@Override
	public ChildProvider start() {
		this.overlayEnabled = true;
		return this;
	}

	@Override
	public ChildProvider stop() {
		this.overlayEnabled = false;
		return this;
	}

	@Override
	public ScreenProvider getSession() {
		return this;
	}

	@Override
	public MetadataProvider getMainScreen() {
		this.type = TYPE_SINGLE;
		return this;
	}

	/**
	 * Multi-pane type calls restart slot filling at 1, while getMainScreen leaves index unchanged.
	 */
	@Override
	public ScreenSet getLeftScreen() {
		this.type = TYPE_TWO;
		this.index = 1;
		return this;
	}

	@Override
	public ScreenSet getRightScreen() {
		this.type = TYPE_THREE;
		this.index = 1;
		return this;
	}

	@Override
	public ScreenSet getExtraScreen() {
		this.type = TYPE_FOUR;
		this.index = 1;
		return this;
	}

	/**
	 * Uses the transition's default position instead of an explicit one from getScreenById.
	 */
	@Override
	public ScreenConfigurator getTopScreen() {
		this.position = ViewTransitionAction.DEFAULT_TRANSITION;
		return this;
	}

	@Override
	public ScreenConfigurator getPayments() {
		this.animated = false;
		return this;
	}

	@Override
	public ViewFactory getPreferences() {
		this.animated = true;
		return this;
	}

	/**
	 * Same as getItem2 but fills the slot with DEFAULT_CONTENT_ID.
	 */
	@Override
	public ItemProvider getDefault() {
		this.containers.put(containerIds.get(this.index++), DEFAULT_CONTENT_ID);
		return this;
	}
}
