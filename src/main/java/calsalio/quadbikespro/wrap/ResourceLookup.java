/*
 * Typed lookups of UI resources (texts, views, styles, fragments, layouts, containers) kept in an
 * EncryptedStore under integer ids. The orientation lookups reduce the id with stripSlotBits,
 * combine it with an orientation value and search one fixed slot per resource type. A view or
 * layout miss falls back to the plain id lookup, while a text miss returns the caller's default.
 * findAllTexts gathers indexed texts in order, and the two isPortrait methods compare the ids
 * found for portrait and for its opposite orientation.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ui.Layout;
import com.solsalor.shared.ui.Orientation;
import com.solsalor.shared.ui.Text;
import com.solsalor.shared.ui.View;
import com.solsalor.shared.ui.ViewContainer;
import com.solsalor.shared.ui.ViewFragment;
import com.solsalor.shared.ui.ViewStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ResourceLookup {
   private final EncryptedStore store;

   /**
    * The cast throws ClassCastException unless the given RecordStore is an EncryptedStore.
    */
   public ResourceLookup(RecordStore store) {
      this.store = (EncryptedStore)store;
   }

   public Text findText(Integer resourceId, Text defaultValue) {
      // The default is handed to the store as an Item2 and comes back cast to Text, so the store
      // decides when it is used.
      return (Text)this.store.getOrDefault(resourceId, (com.solsalor.shared.Item2)defaultValue);
   }

   public Text findTextForOrientation(Integer resourceId, Integer orientation, Text defaultIfMiss) {
      // The reduced id combined with the orientation forms the key searched inside the text slot.
      Integer slot = EncryptedStore.stripSlotBits(resourceId.intValue());
      // texts are kept in resource slot 589824
      Integer text = Integer.valueOf(589824);
      Integer textForOrientationSlot = this.store.combineSlot(slot, orientation.intValue());
      Text result = (Text)this.store.findInSlot(text, textForOrientationSlot);
      return result == null?defaultIfMiss:result;
   }

   public View findView(Integer resourceId) {
      // The single-id lookups below all use getListener and only differ in the cast, so a resource
      // of the wrong type throws ClassCastException.
      return (View)this.store.getListener(resourceId);
   }

   public View findViewForOrientation(Integer resourceId, Integer orientation) {
      Integer slot = EncryptedStore.stripSlotBits(resourceId.intValue());
      // views are kept in resource slot 65536
      Integer view = Integer.valueOf(65536);
      Integer viewForOrientationSlot = this.store.combineSlot(slot, orientation.intValue());
      View result = (View)this.store.findInSlot(view, viewForOrientationSlot);
      // Unlike texts, views have no caller default: a miss retries with the plain id and may still
      // return null.
      return result == null?this.findView(resourceId):result;
   }

   public Text findTextForOrientation(Integer resourceId, Integer orientation) {
      // With a null default, a miss in the text slot returns null.
      return this.findTextForOrientation(resourceId, orientation, (Text)null);
   }

   public ViewStyle findViewStyle(Integer resourceId) {
      return (ViewStyle)this.store.getListener(resourceId);
   }

   public Layout findLayoutForOrientation(Integer resourceId, Integer orientation) {
      Integer slot = EncryptedStore.stripSlotBits(resourceId.intValue());
      // layouts are kept in resource slot 196608
      Integer layout = Integer.valueOf(196608);
      Integer layoutForOrientationSlot = this.store.combineSlot(slot, orientation.intValue());
      Layout result = (Layout)this.store.findInSlot(layout, layoutForOrientationSlot);
      // A miss falls back to findLayout(resourceId), so a resource with no orientation-specific
      // layout still yields its plain layout.
      return result == null?this.findLayout(resourceId):result;
   }

   public ViewFragment findViewFragment(Integer resourceId) {
      return (ViewFragment)this.store.getListener(resourceId);
   }

   public Text findTextById(Integer resourceId) {
      return (Text)this.store.getListener(resourceId);
   }

   /**
    * Returns the texts stored under the reduced id combined with indexes 0, 1, 2 and so on,
    * stopping at the first missing index; if indexes 0, 1 and 3 exist, only 0 and 1 are returned.
    * An absent slot map gives an empty list.
    */
   public List findAllTexts(Integer resourceId) {
      ArrayList resources = new ArrayList();
      Integer slot = EncryptedStore.stripSlotBits(resourceId.intValue());
      // Unlike the single-text lookup, the text slot value goes through slotMask before the slot's
      // map is fetched.
      Integer textSlot = this.store.slotMask(589824);
      Map itemsOfSlot = this.store.itemsOfSlot(textSlot);
      if(itemsOfSlot != null) {
         int i = 0;

         // collect consecutive indexed texts until the first gap
         while(true) {
            Text txt = (Text)itemsOfSlot.get(this.store.combineSlot(slot, i));
            if(txt == null) {
               break;
            }

            resources.add(txt);
            ++i;
         }
      }

      return resources;
   }

   public Layout findLayout(Integer resourceId) {
      return (Layout)this.store.getListener(resourceId);
   }

   public ViewContainer findViewContainer(Integer resourceId) {
      return (ViewContainer)this.store.getListener(resourceId);
   }

   /**
    * Compares the portrait layout with the layout for the orientation that getOpposite() returns; either
    * lookup returning null makes this throw.
    */
   public boolean isPortraitChanged(Integer resourceId) {
      Orientation portrait = Orientation.PORTRAIT;
      Layout pLayout = this.findLayoutForOrientation(resourceId, Integer.valueOf(portrait.getValue()));
      Layout lLayout = this.findLayoutForOrientation(resourceId, Integer.valueOf(portrait.getOpposite().getValue()));
      // Ids are compared with equals, so two distinct Layout objects that share an id count as
      // unchanged.
      return !pLayout.getId().equals(lLayout.getId());
   }

   /**
    * Returns false when no portrait view is found even after the fallback; since both lookups fall
    * back to findView(resourceId), a resource with no orientation-specific views compares equal to
    * itself and reports false.
    */
   public boolean isPortraitViewChanged(Integer resourceId) {
      Orientation portrait = Orientation.PORTRAIT;
      View pLayout = this.findViewForOrientation(resourceId, Integer.valueOf(portrait.getValue()));
      if(pLayout != null) {
         View lLayout = this.findViewForOrientation(resourceId, Integer.valueOf(portrait.getOpposite().getValue()));
         return !pLayout.getId().equals(lLayout.getId());
      } else {
         return false;
      }
   }
}
