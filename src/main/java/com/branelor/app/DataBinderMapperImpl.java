/*
 * Connects this app's layout resources to the binding classes that wrap their inflated views, for
 * the androidx data binding library. A static SparseIntArray turns each R.layout id into a local
 * number from 1 to 54. getDataBinder switches on that number, checks the root view's tag against
 * the exact string expected for that layout, and constructs the matching binding.
 * InnerLayoutIdLookup maps the other way, from tag string back to R.layout id, for getLayoutId.
 * Both tables are filled in static initializers and list the same 54 layouts, so a tag resolved by
 * getLayoutId can be bound again by getDataBinder.
 */
package com.branelor.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ActionButtonBindingImpl;
import app.ui.binding.AthleticsFragmentBindingImpl;
import app.ui.binding.ButtonBindingImpl;
import app.ui.binding.ButtonTextBinding;
import app.ui.binding.CalendarViewBinding;
import app.ui.binding.CombinedFeedBindingImpl;
import app.ui.binding.ConstraintBindingImpl;
import app.ui.binding.ConstraintLayoutImplBinding;
import app.ui.binding.DateFilterBindingImpl;
import app.ui.binding.DocumentFileBindingImpl;
import app.ui.binding.DocumentItemBinding;
import app.ui.binding.DocumentsDownloadDialogFragmentBinding;
import app.ui.binding.DocumentsFragmentBinding;
import app.ui.binding.EventsFragmentBinding;
import app.ui.binding.EventsFeedItemBinding;
import app.ui.binding.EventsListItemBinding;
import app.ui.binding.ExpandableTextBinding;
import app.ui.binding.FeedBindingImpl;
import app.ui.binding.FeedItemBindingImpl;
import app.ui.binding.FiltersBindingImpl;
import app.ui.binding.FiltersDialogItemBinding;
import app.ui.binding.FolderItemBinding;
import app.ui.binding.FormsFragmentBinding;
import app.ui.binding.GalleryBinding;
import app.ui.binding.GotItDialogBinding;
import app.ui.binding.HomeFeedListLiveFeedItemBinding;
import app.ui.binding.IconItemBinding;
import app.ui.binding.ItemDocumentsBindingImpl;
import app.ui.binding.LiveFeedFragmentBinding;
import app.ui.binding.LiveFeedBinding;
import app.ui.binding.ListBinding;
import app.ui.binding.NewsArticleBindingImpl;
import app.ui.binding.NewsArticleDetailBinding;
import app.ui.binding.NewsArticleItemBindingImpl;
import app.ui.binding.NewsBindingImpl;
import app.ui.binding.NonDiscriminationBinding;
import app.ui.binding.NotificationsFragmentBinding;
import app.ui.binding.ScoreCardBindingImpl;
import app.ui.binding.SchoolMenuItemBindingImpl;
import app.ui.binding.SchoolsMenuBinding;
import app.ui.binding.SchoolsMenuSubscribeItemBinding;
import app.ui.binding.SectionsMenuBinding;
import app.ui.binding.SelectionDialogListHeaderBinding;
import app.ui.binding.SelectionDialogListItemBinding;
import app.ui.binding.SettingsBinding;
import app.ui.binding.StaffFragmentBinding;
import app.ui.binding.StaffItemBinding;
import app.ui.binding.StaffMemberBindingImpl;
import app.ui.binding.SubscribeBindingImpl;
import app.ui.binding.SummaryBindingImpl;
import app.ui.binding.ToolbarWebBinding;
import app.ui.binding.WebViewBindingImpl;
import app.ui.binding.ZoomImageBinding;

import com.branelor.washington50.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides the two binder lookups, the tag-to-layout lookup, BR id naming and dependency
 * collection of the library's DataBinderMapper. It keeps no instance state, so every instance
 * reads the same static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 54 in alphabetical order of layout name. 0 is never
   * assigned, because SparseIntArray.get returns 0 for a missing key and getDataBinder reads 0 as
   * a layout not handled here.
   */
  private static final int LAYOUT_ATHLETICSFRAGMENT = 1;

  private static final int LAYOUT_ATHLETICSLISTITEM = 2;

  private static final int LAYOUT_CALENDARDAYITEM = 3;

  private static final int LAYOUT_CALENDARMONTHITEM = 4;

  /**
   * calendar_view is the only layout that the multi-view getDataBinder overload also accepts.
   */
  private static final int LAYOUT_CALENDARVIEW = 5;

  private static final int LAYOUT_COMBINEDFEEDFRAGMENT = 6;

  private static final int LAYOUT_DININGFRAGMENT = 7;

  private static final int LAYOUT_DININGLISTITEM = 8;

  private static final int LAYOUT_DOCUMENTSDETAILFRAGMENT = 9;

  private static final int LAYOUT_DOCUMENTSDOWNLOADDIALOGFRAGMENT = 10;

  private static final int LAYOUT_DOCUMENTSFILEITEM = 11;

  private static final int LAYOUT_DOCUMENTSFOLDERITEM = 12;

  private static final int LAYOUT_DOCUMENTSFRAGMENT = 13;

  private static final int LAYOUT_DOCUMENTSINTERACTIONDIALOG = 14;

  private static final int LAYOUT_EMPTYFRAGMENT = 15;

  private static final int LAYOUT_EVENTSFRAGMENT = 16;

  private static final int LAYOUT_EVENTSHOMEFEEDLISTITEM = 17;

  private static final int LAYOUT_EVENTSHOMEFEEDSEEALLITEM = 18;

  private static final int LAYOUT_EVENTSLISTITEM = 19;

  private static final int LAYOUT_FILTERSDIALOG = 20;

  private static final int LAYOUT_FILTERSDIALOGDONEBUTTON = 21;

  private static final int LAYOUT_FILTERSDIALOGITEM = 22;

  private static final int LAYOUT_FORMSFRAGMENT = 23;

  private static final int LAYOUT_GALLERYACTIVITY = 24;

  private static final int LAYOUT_GALLERYITEM = 25;

  private static final int LAYOUT_HOMEFEEDLISTLIVEFEEDITEM = 26;

  private static final int LAYOUT_HOMEFEEDLISTNEWSITEM = 27;

  private static final int LAYOUT_HOMEFRAGMENT = 28;

  private static final int LAYOUT_LIVEFEEDFRAGMENT = 29;

  private static final int LAYOUT_LIVEFEEDLISTITEM = 30;

  private static final int LAYOUT_MAINACTIVITY = 31;

  private static final int LAYOUT_NEWSDETAILDIALOGFRAGMENT = 32;

  private static final int LAYOUT_NEWSFRAGMENT = 33;

  private static final int LAYOUT_NEWSLISTITEM = 34;

  private static final int LAYOUT_NOTIFICATIONSFRAGMENT = 35;

  private static final int LAYOUT_NOTIFICATIONSLISTITEM = 36;

  private static final int LAYOUT_ONBOARDINGDIALOG = 37;

  private static final int LAYOUT_PAGESFRAGMENT = 38;

  private static final int LAYOUT_SCHOOLSMENUFRAGMENT = 39;

  private static final int LAYOUT_SCHOOLSMENUITEM = 40;

  private static final int LAYOUT_SCHOOLSMENUSUBSCRIBE = 41;

  private static final int LAYOUT_SCHOOLSMENUSUBSCRIBEITEM = 42;

  private static final int LAYOUT_SECTIONSMENUFRAGMENT = 43;

  private static final int LAYOUT_SECTIONSMENUITEM = 44;

  private static final int LAYOUT_SELECTIONDIALOG = 45;

  private static final int LAYOUT_SELECTIONDIALOGDONEBUTTON = 46;

  private static final int LAYOUT_SELECTIONDIALOGLISTHEADER = 47;

  private static final int LAYOUT_SELECTIONDIALOGLISTITEM = 48;

  private static final int LAYOUT_SETTINGSFRAGMENT = 49;

  private static final int LAYOUT_STAFFDETAILBUTTON = 50;

  /**
   * This is the first number above 50, so it and the three after it are dispatched by the second
   * switch in getDataBinder, not the first.
   */
  private static final int LAYOUT_STAFFDETAILELEMENT = 51;

  private static final int LAYOUT_STAFFFRAGMENT = 52;

  private static final int LAYOUT_STAFFLISTITEM = 53;

  /**
   * This is the highest local number, and both lookup tables are created with an initial capacity
   * equal to this count of 54.
   */
  private static final int LAYOUT_WEBVIEWFRAGMENT = 54;

  /**
   * Maps an R.layout resource id to its local number. Resource ids are large and not contiguous,
   * so they are kept as sparse keys rather than used as array indexes. A layout missing from the
   * table yields 0 on get, which sends the binder lookups to their null return.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(54);

  static {
    // The table is filled once, when the class is initialized, before any getDataBinder call can
    // read it. A new layout needs a constant, a put here, a case in getDataBinder and an sKeys
    // entry; without the put or the case, getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.athletics_fragment, LAYOUT_ATHLETICSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.athletics_list_item, LAYOUT_ATHLETICSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_day_item, LAYOUT_CALENDARDAYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_month_item, LAYOUT_CALENDARMONTHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_view, LAYOUT_CALENDARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.combined_feed_fragment, LAYOUT_COMBINEDFEEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dining_fragment, LAYOUT_DININGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dining_list_item, LAYOUT_DININGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.documents_detail_fragment, LAYOUT_DOCUMENTSDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.documents_download_dialog_fragment, LAYOUT_DOCUMENTSDOWNLOADDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.documents_file_item, LAYOUT_DOCUMENTSFILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.documents_folder_item, LAYOUT_DOCUMENTSFOLDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.documents_fragment, LAYOUT_DOCUMENTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.documents_interaction_dialog, LAYOUT_DOCUMENTSINTERACTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_fragment, LAYOUT_EMPTYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.events_fragment, LAYOUT_EVENTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.events_home_feed_list_item, LAYOUT_EVENTSHOMEFEEDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.events_home_feed_see_all_item, LAYOUT_EVENTSHOMEFEEDSEEALLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.events_list_item, LAYOUT_EVENTSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filters_dialog, LAYOUT_FILTERSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filters_dialog_done_button, LAYOUT_FILTERSDIALOGDONEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filters_dialog_item, LAYOUT_FILTERSDIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.forms_fragment, LAYOUT_FORMSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_activity, LAYOUT_GALLERYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_item, LAYOUT_GALLERYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_feed_list_live_feed_item, LAYOUT_HOMEFEEDLISTLIVEFEEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_feed_list_news_item, LAYOUT_HOMEFEEDLISTNEWSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_feed_fragment, LAYOUT_LIVEFEEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_feed_list_item, LAYOUT_LIVEFEEDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_detail_dialog_fragment, LAYOUT_NEWSDETAILDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_fragment, LAYOUT_NEWSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_list_item, LAYOUT_NEWSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notifications_fragment, LAYOUT_NOTIFICATIONSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notifications_list_item, LAYOUT_NOTIFICATIONSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_dialog, LAYOUT_ONBOARDINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pages_fragment, LAYOUT_PAGESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schools_menu_fragment, LAYOUT_SCHOOLSMENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schools_menu_item, LAYOUT_SCHOOLSMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schools_menu_subscribe, LAYOUT_SCHOOLSMENUSUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schools_menu_subscribe_item, LAYOUT_SCHOOLSMENUSUBSCRIBEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sections_menu_fragment, LAYOUT_SECTIONSMENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sections_menu_item, LAYOUT_SECTIONSMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selection_dialog, LAYOUT_SELECTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selection_dialog_done_button, LAYOUT_SELECTIONDIALOGDONEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selection_dialog_list_header, LAYOUT_SELECTIONDIALOGLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selection_dialog_list_item, LAYOUT_SELECTIONDIALOGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_fragment, LAYOUT_SETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.staff_detail_button, LAYOUT_STAFFDETAILBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.staff_detail_element, LAYOUT_STAFFDETAILELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.staff_fragment, LAYOUT_STAFFFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.staff_list_item, LAYOUT_STAFFLISTITEM);
    // This is the last of the 54 puts, and each local number from 1 to 54 appears exactly once on
    // the right-hand side.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webview_fragment, LAYOUT_WEBVIEWFRAGMENT);
  }

  /**
   * Builds the binding for one root view inflated from layoutId. It returns null when layoutId is
   * not one of the 54 layouts here. Otherwise the root view's tag must be non-null and must equal
   * the string expected for that layout, or an exception is thrown. Example:
   * R.layout.news_list_item looks up 34, the tag "layout/news_list_item_0" matches, and a
   * NewsArticleItemBindingImpl wrapping the view is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id from another module, or from a layout not listed above, gives 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The lookup only yields 0 or a number from 1 to 54, so this test alone separates handled
    // layouts from the rest. The tag of an unhandled layout's view is never read.
    if(localizedLayoutId > 0) {
      // The tag is compared with String.equals, so a tag that is not a String fails every case
      // below and ends in IllegalArgumentException rather than a ClassCastException.
      final Object tag = view.getTag();
      // A missing tag is reported before dispatch, so the per-layout messages below only ever show
      // a non-null received value.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a new binding or throws, so no case falls through into the next
      // one. Local numbers 1 to 50 are all handled in this switch.
      switch(localizedLayoutId) {
        // Every case follows one pattern: the tag must be the layout name written as
        // "layout/<name>_0", and a mismatch throws IllegalArgumentException with the received tag
        // in its message. For example, a view tagged "layout/athletics_list_item_0" but passed
        // with R.layout.athletics_fragment throws here instead of getting a ScoreCardBindingImpl.
        case  LAYOUT_ATHLETICSFRAGMENT: {
          if ("layout/athletics_fragment_0".equals(tag)) {
            return new AthleticsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for athletics_fragment is invalid. Received: " + tag);
        }
        // Binding class names here often differ from the layout names, so this switch, not the
        // class names, tells which class binds which layout.
        case  LAYOUT_ATHLETICSLISTITEM: {
          if ("layout/athletics_list_item_0".equals(tag)) {
            return new ScoreCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for athletics_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CALENDARDAYITEM: {
          if ("layout/calendar_day_item_0".equals(tag)) {
            return new DateFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for calendar_day_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CALENDARMONTHITEM: {
          if ("layout/calendar_month_item_0".equals(tag)) {
            return new ListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for calendar_month_item is invalid. Received: " + tag);
        }
        // The single view is wrapped in a one-element array, so CalendarViewBinding gets the same
        // array-taking constructor that the multi-view overload calls.
        case  LAYOUT_CALENDARVIEW: {
          if ("layout/calendar_view_0".equals(tag)) {
            return new CalendarViewBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for calendar_view is invalid. Received: " + tag);
        }
        // combined_feed_fragment maps to FeedBindingImpl, while home_fragment further down maps to
        // CombinedFeedBindingImpl.
        case  LAYOUT_COMBINEDFEEDFRAGMENT: {
          if ("layout/combined_feed_fragment_0".equals(tag)) {
            return new FeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for combined_feed_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DININGFRAGMENT: {
          if ("layout/dining_fragment_0".equals(tag)) {
            return new NonDiscriminationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dining_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DININGLISTITEM: {
          if ("layout/dining_list_item_0".equals(tag)) {
            return new SummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dining_list_item is invalid. Received: " + tag);
        }
        // documents_detail_fragment uses ConstraintBindingImpl, the same class that empty_fragment
        // uses further down.
        case  LAYOUT_DOCUMENTSDETAILFRAGMENT: {
          if ("layout/documents_detail_fragment_0".equals(tag)) {
            return new ConstraintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for documents_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DOCUMENTSDOWNLOADDIALOGFRAGMENT: {
          if ("layout/documents_download_dialog_fragment_0".equals(tag)) {
            return new DocumentsDownloadDialogFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for documents_download_dialog_fragment is invalid. Received: " + tag);
        }
        // Document files and folders have separate row layouts and separate bindings:
        // DocumentItemBinding here and FolderItemBinding in the next case.
        case  LAYOUT_DOCUMENTSFILEITEM: {
          if ("layout/documents_file_item_0".equals(tag)) {
            return new DocumentItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for documents_file_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DOCUMENTSFOLDERITEM: {
          if ("layout/documents_folder_item_0".equals(tag)) {
            return new FolderItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for documents_folder_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DOCUMENTSFRAGMENT: {
          if ("layout/documents_fragment_0".equals(tag)) {
            return new DocumentsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for documents_fragment is invalid. Received: " + tag);
        }
        // The interaction dialog, not the file row, is the layout bound by
        // DocumentFileBindingImpl.
        case  LAYOUT_DOCUMENTSINTERACTIONDIALOG: {
          if ("layout/documents_interaction_dialog_0".equals(tag)) {
            return new DocumentFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for documents_interaction_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYFRAGMENT: {
          if ("layout/empty_fragment_0".equals(tag)) {
            // This is the second layout to yield ConstraintBindingImpl, so code that receives one
            // cannot tell from its type alone which of the two layouts was inflated.
            return new ConstraintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EVENTSFRAGMENT: {
          if ("layout/events_fragment_0".equals(tag)) {
            return new EventsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for events_fragment is invalid. Received: " + tag);
        }
        // The events home feed has two row layouts: regular items bind through
        // EventsFeedItemBinding, and the see-all item in the next case binds through
        // ConstraintLayoutImplBinding.
        case  LAYOUT_EVENTSHOMEFEEDLISTITEM: {
          if ("layout/events_home_feed_list_item_0".equals(tag)) {
            return new EventsFeedItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for events_home_feed_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EVENTSHOMEFEEDSEEALLITEM: {
          if ("layout/events_home_feed_see_all_item_0".equals(tag)) {
            return new ConstraintLayoutImplBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for events_home_feed_see_all_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EVENTSLISTITEM: {
          if ("layout/events_list_item_0".equals(tag)) {
            return new EventsListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for events_list_item is invalid. Received: " + tag);
        }
        // Three filter-dialog layouts follow: the dialog itself with FiltersBindingImpl, its done
        // button with ActionButtonBindingImpl, and each row with FiltersDialogItemBinding.
        case  LAYOUT_FILTERSDIALOG: {
          if ("layout/filters_dialog_0".equals(tag)) {
            return new FiltersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filters_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERSDIALOGDONEBUTTON: {
          if ("layout/filters_dialog_done_button_0".equals(tag)) {
            return new ActionButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filters_dialog_done_button is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERSDIALOGITEM: {
          if ("layout/filters_dialog_item_0".equals(tag)) {
            return new FiltersDialogItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for filters_dialog_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMSFRAGMENT: {
          if ("layout/forms_fragment_0".equals(tag)) {
            return new FormsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for forms_fragment is invalid. Received: " + tag);
        }
        // The gallery screen and each of its items have separate bindings: GalleryBinding here and
        // ZoomImageBinding for gallery_item.
        case  LAYOUT_GALLERYACTIVITY: {
          if ("layout/gallery_activity_0".equals(tag)) {
            return new GalleryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for gallery_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_GALLERYITEM: {
          if ("layout/gallery_item_0".equals(tag)) {
            return new ZoomImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for gallery_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFEEDLISTLIVEFEEDITEM: {
          if ("layout/home_feed_list_live_feed_item_0".equals(tag)) {
            return new HomeFeedListLiveFeedItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_feed_list_live_feed_item is invalid. Received: " + tag);
        }
        // The home feed's news row binds through NewsArticleBindingImpl, a different class from
        // the NewsArticleItemBindingImpl used by news_list_item below.
        case  LAYOUT_HOMEFEEDLISTNEWSITEM: {
          if ("layout/home_feed_list_news_item_0".equals(tag)) {
            return new NewsArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_feed_list_news_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENT: {
          if ("layout/home_fragment_0".equals(tag)) {
            return new CombinedFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEFEEDFRAGMENT: {
          if ("layout/live_feed_fragment_0".equals(tag)) {
            return new LiveFeedFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_feed_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEFEEDLISTITEM: {
          if ("layout/live_feed_list_item_0".equals(tag)) {
            return new LiveFeedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_feed_list_item is invalid. Received: " + tag);
        }
        // The activity layout is bound by a class whose name refers to document items, so its
        // fields are those of ItemDocumentsBindingImpl, not a class named after the activity.
        case  LAYOUT_MAINACTIVITY: {
          if ("layout/main_activity_0".equals(tag)) {
            return new ItemDocumentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSDETAILDIALOGFRAGMENT: {
          if ("layout/news_detail_dialog_fragment_0".equals(tag)) {
            return new NewsArticleDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for news_detail_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSFRAGMENT: {
          if ("layout/news_fragment_0".equals(tag)) {
            return new NewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSLISTITEM: {
          if ("layout/news_list_item_0".equals(tag)) {
            return new NewsArticleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONSFRAGMENT: {
          if ("layout/notifications_fragment_0".equals(tag)) {
            return new NotificationsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for notifications_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONSLISTITEM: {
          if ("layout/notifications_list_item_0".equals(tag)) {
            return new ExpandableTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for notifications_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGDIALOG: {
          if ("layout/onboarding_dialog_0".equals(tag)) {
            return new GotItDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_dialog is invalid. Received: " + tag);
        }
        // pages_fragment is bound by ToolbarWebBinding, while webview_fragment in the second
        // switch uses WebViewBindingImpl.
        case  LAYOUT_PAGESFRAGMENT: {
          if ("layout/pages_fragment_0".equals(tag)) {
            return new ToolbarWebBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pages_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOOLSMENUFRAGMENT: {
          if ("layout/schools_menu_fragment_0".equals(tag)) {
            return new SchoolsMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for schools_menu_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOOLSMENUITEM: {
          if ("layout/schools_menu_item_0".equals(tag)) {
            return new SchoolMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for schools_menu_item is invalid. Received: " + tag);
        }
        // The subscribe screen and its rows are separate layouts with separate bindings:
        // SubscribeBindingImpl here and SchoolsMenuSubscribeItemBinding in the next case.
        case  LAYOUT_SCHOOLSMENUSUBSCRIBE: {
          if ("layout/schools_menu_subscribe_0".equals(tag)) {
            return new SubscribeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for schools_menu_subscribe is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOOLSMENUSUBSCRIBEITEM: {
          if ("layout/schools_menu_subscribe_item_0".equals(tag)) {
            return new SchoolsMenuSubscribeItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for schools_menu_subscribe_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SECTIONSMENUFRAGMENT: {
          if ("layout/sections_menu_fragment_0".equals(tag)) {
            return new SectionsMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sections_menu_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SECTIONSMENUITEM: {
          if ("layout/sections_menu_item_0".equals(tag)) {
            return new IconItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sections_menu_item is invalid. Received: " + tag);
        }
        // The selection dialog is bound by FeedItemBindingImpl, and its done button, header and
        // rows each have their own binding in the next three cases.
        case  LAYOUT_SELECTIONDIALOG: {
          if ("layout/selection_dialog_0".equals(tag)) {
            return new FeedItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for selection_dialog is invalid. Received: " + tag);
        }
        // This done button uses ButtonBindingImpl, a different class from the
        // ActionButtonBindingImpl used by the filters dialog's done button.
        case  LAYOUT_SELECTIONDIALOGDONEBUTTON: {
          if ("layout/selection_dialog_done_button_0".equals(tag)) {
            return new ButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for selection_dialog_done_button is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTIONDIALOGLISTHEADER: {
          if ("layout/selection_dialog_list_header_0".equals(tag)) {
            return new SelectionDialogListHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for selection_dialog_list_header is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTIONDIALOGLISTITEM: {
          if ("layout/selection_dialog_list_item_0".equals(tag)) {
            return new SelectionDialogListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for selection_dialog_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSFRAGMENT: {
          if ("layout/settings_fragment_0".equals(tag)) {
            return new SettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
        }
        // Local number 50 is the last case in this switch. Any number that reaches the code after
        // this switch is therefore 51 or higher.
        case  LAYOUT_STAFFDETAILBUTTON: {
          if ("layout/staff_detail_button_0".equals(tag)) {
            return new ButtonTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for staff_detail_button is invalid. Received: " + tag);
        }
      }
      // Layouts past the first group of fifty are handled in a second switch
      if(localizedLayoutId > 50) {
        // Only numbers 51 to 54 can get here, because the first switch returns or throws for 1 to
        // 50. These four cases keep the same tag check and exception pattern.
        switch(localizedLayoutId) {
          // staff_detail_element is bound by StaffItemBinding, and staff_list_item two cases down
          // is bound by StaffMemberBindingImpl.
          case  LAYOUT_STAFFDETAILELEMENT: {
            if ("layout/staff_detail_element_0".equals(tag)) {
              return new StaffItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for staff_detail_element is invalid. Received: " + tag);
          }
          case  LAYOUT_STAFFFRAGMENT: {
            if ("layout/staff_fragment_0".equals(tag)) {
              return new StaffFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for staff_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_STAFFLISTITEM: {
            if ("layout/staff_list_item_0".equals(tag)) {
              return new StaffMemberBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for staff_list_item is invalid. Received: " + tag);
          }
          // webview_fragment, local number 54, is the last layout handled.
          case  LAYOUT_WEBVIEWFRAGMENT: {
            if ("layout/webview_fragment_0".equals(tag)) {
              return new WebViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for webview_fragment is invalid. Received: " + tag);
          }
        }
      }
    }
    // Reached only when layoutId had no entry in INTERNAL_LAYOUT_ID_LOOKUP. A null result means
    // this mapper does not handle the layout, while the exceptions above mean the layout is known
    // but the view's tag does not match it.
    return null;
  }

  /**
   * Handles a layout whose root is several views rather than one. Only calendar_view is bound: a
   * null or empty array returns null, and so does any other layout id, whether listed here or not.
   * The tag is read from views[0] alone, and the tags of the other views are not checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard runs before views[0] is read, which would otherwise throw on a null or empty
    // array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view overload, where 0 means the layout is not handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // This check runs before the switch, so a known layout other than calendar_view still throws
      // if its first view has no tag, instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has one case, so the 53 other known layouts leave it and reach the null return
      // without their tag being compared.
      switch(localizedLayoutId) {
        case  LAYOUT_CALENDARVIEW: {
          if ("layout/calendar_view_0".equals(tag)) {
            // The whole array goes to CalendarViewBinding, the same constructor the single-view
            // path reaches with a one-element array.
            return new CalendarViewBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for calendar_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Looks up the R.layout resource id for a root-view tag string. Null or unrecognised tags give
   * 0. Example: "layout/staff_fragment_0" returns R.layout.staff_fragment, while
   * "layout/staff_fragment_1" or "staff_fragment" return 0, because only exact keys match.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 straight away, without consulting the map.
    if (tag == null) {
      return 0;
    }
    // The boxed result is tested for null before unboxing, since converting a missing key's null
    // to int would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * This mapper provides no BR id names; every id maps to null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Returns the other mappers to consult alongside this one. Each call builds a new list holding
   * one new instance of the library's base adapters mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The tag-to-layout table sits in a nested class, so it is built the first time
   * InnerLayoutIdLookup is used rather than when the outer class is initialized. Code that only
   * binds views never has to build it.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder compares against, and values are the
     * R.layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP. Passing getLayoutId(tag) back into
     * getDataBinder reaches the case that expects that tag.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(54);

    static {
      // There is one entry per layout, in the same order as the local numbers. A layout added to
      // getDataBinder but not here makes getLayoutId return 0 for its tag.
      sKeys.put("layout/athletics_fragment_0", R.layout.athletics_fragment);
      sKeys.put("layout/athletics_list_item_0", R.layout.athletics_list_item);
      sKeys.put("layout/calendar_day_item_0", R.layout.calendar_day_item);
      sKeys.put("layout/calendar_month_item_0", R.layout.calendar_month_item);
      sKeys.put("layout/calendar_view_0", R.layout.calendar_view);
      sKeys.put("layout/combined_feed_fragment_0", R.layout.combined_feed_fragment);
      sKeys.put("layout/dining_fragment_0", R.layout.dining_fragment);
      sKeys.put("layout/dining_list_item_0", R.layout.dining_list_item);
      sKeys.put("layout/documents_detail_fragment_0", R.layout.documents_detail_fragment);
      sKeys.put("layout/documents_download_dialog_fragment_0", R.layout.documents_download_dialog_fragment);
      sKeys.put("layout/documents_file_item_0", R.layout.documents_file_item);
      sKeys.put("layout/documents_folder_item_0", R.layout.documents_folder_item);
      sKeys.put("layout/documents_fragment_0", R.layout.documents_fragment);
      sKeys.put("layout/documents_interaction_dialog_0", R.layout.documents_interaction_dialog);
      sKeys.put("layout/empty_fragment_0", R.layout.empty_fragment);
      sKeys.put("layout/events_fragment_0", R.layout.events_fragment);
      sKeys.put("layout/events_home_feed_list_item_0", R.layout.events_home_feed_list_item);
      sKeys.put("layout/events_home_feed_see_all_item_0", R.layout.events_home_feed_see_all_item);
      sKeys.put("layout/events_list_item_0", R.layout.events_list_item);
      sKeys.put("layout/filters_dialog_0", R.layout.filters_dialog);
      sKeys.put("layout/filters_dialog_done_button_0", R.layout.filters_dialog_done_button);
      sKeys.put("layout/filters_dialog_item_0", R.layout.filters_dialog_item);
      sKeys.put("layout/forms_fragment_0", R.layout.forms_fragment);
      sKeys.put("layout/gallery_activity_0", R.layout.gallery_activity);
      sKeys.put("layout/gallery_item_0", R.layout.gallery_item);
      sKeys.put("layout/home_feed_list_live_feed_item_0", R.layout.home_feed_list_live_feed_item);
      sKeys.put("layout/home_feed_list_news_item_0", R.layout.home_feed_list_news_item);
      sKeys.put("layout/home_fragment_0", R.layout.home_fragment);
      sKeys.put("layout/live_feed_fragment_0", R.layout.live_feed_fragment);
      sKeys.put("layout/live_feed_list_item_0", R.layout.live_feed_list_item);
      sKeys.put("layout/main_activity_0", R.layout.main_activity);
      sKeys.put("layout/news_detail_dialog_fragment_0", R.layout.news_detail_dialog_fragment);
      sKeys.put("layout/news_fragment_0", R.layout.news_fragment);
      sKeys.put("layout/news_list_item_0", R.layout.news_list_item);
      sKeys.put("layout/notifications_fragment_0", R.layout.notifications_fragment);
      sKeys.put("layout/notifications_list_item_0", R.layout.notifications_list_item);
      sKeys.put("layout/onboarding_dialog_0", R.layout.onboarding_dialog);
      sKeys.put("layout/pages_fragment_0", R.layout.pages_fragment);
      sKeys.put("layout/schools_menu_fragment_0", R.layout.schools_menu_fragment);
      sKeys.put("layout/schools_menu_item_0", R.layout.schools_menu_item);
      sKeys.put("layout/schools_menu_subscribe_0", R.layout.schools_menu_subscribe);
      sKeys.put("layout/schools_menu_subscribe_item_0", R.layout.schools_menu_subscribe_item);
      sKeys.put("layout/sections_menu_fragment_0", R.layout.sections_menu_fragment);
      sKeys.put("layout/sections_menu_item_0", R.layout.sections_menu_item);
      sKeys.put("layout/selection_dialog_0", R.layout.selection_dialog);
      sKeys.put("layout/selection_dialog_done_button_0", R.layout.selection_dialog_done_button);
      sKeys.put("layout/selection_dialog_list_header_0", R.layout.selection_dialog_list_header);
      sKeys.put("layout/selection_dialog_list_item_0", R.layout.selection_dialog_list_item);
      sKeys.put("layout/settings_fragment_0", R.layout.settings_fragment);
      sKeys.put("layout/staff_detail_button_0", R.layout.staff_detail_button);
      sKeys.put("layout/staff_detail_element_0", R.layout.staff_detail_element);
      sKeys.put("layout/staff_fragment_0", R.layout.staff_fragment);
      sKeys.put("layout/staff_list_item_0", R.layout.staff_list_item);
      // This is the last of 54 entries, matching the 54 puts in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/webview_fragment_0", R.layout.webview_fragment);
    }
  }
}
