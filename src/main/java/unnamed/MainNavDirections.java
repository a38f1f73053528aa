/*
 * Describes five navigation actions as NavDirections objects, each carrying one argument and a
 * fixed action id from R.id. Each constructor rejects null and stores the value under its bundle
 * key in an arguments map. getArguments copies it into a Bundle: as a Parcelable, as a
 * Serializable, or as a plain string for the URL. equals and hashCode compare that stored value,
 * and hashCode also mixes in the action id. Only the status-detail action has a static factory
 * here; the others are built with new.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ixdedex.status.args.StatusDetailArgs;
import com.ixdedex.status.args.StickerDetailArgs;
import com.ixdedex.status.args.TikTokStoryArgs;
import com.ixdedex.status.data.local.entities.NotificationRoomEntity;
import com.ixdedex.status.keeper.R;

import java.io.Serializable;
import java.util.HashMap;

public class MainNavDirections {
  /**
   * Factory for the status-detail action; it rejects a null argument just like the constructor.
   */
  @NonNull
  public static MainDestToStatusDetail mainDestToStatusDetail(@NonNull StatusDetailArgs args) {
    return new MainDestToStatusDetail(args);
  }

  public static class MainDestToStatusDetail implements NavDirections {
    /**
     * Raw map from bundle key to argument value. The constructor puts exactly one entry, under
     * "args".
     */
    public final HashMap arguments = new HashMap();

    public MainDestToStatusDetail(@NonNull StatusDetailArgs args) {
      if (args == null) {
        throw new IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("args", args);
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      final Bundle bundle = new Bundle();
      if (this.arguments.containsKey("args")) {
        final StatusDetailArgs argCasted = (StatusDetailArgs) this.arguments.get("args");
        // The choice rests on the declared class, checked with isAssignableFrom, not on the
        // runtime object. Parcelable is preferred when the class implements both interfaces, and a
        // null value is stored as a null Parcelable.
        if (Parcelable.class.isAssignableFrom(StatusDetailArgs.class) || argCasted == null) {
          bundle.putParcelable("args", Parcelable.class.cast(argCasted));
        }
        else if (Serializable.class.isAssignableFrom(StatusDetailArgs.class)) {
          bundle.putSerializable("args", Serializable.class.cast(argCasted));
        } else {
          // Reached only when the argument class implements neither interface, so a wrong type
          // fails when the Bundle is requested.
          throw new UnsupportedOperationException(StatusDetailArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return bundle;
    }

    @NonNull
    public StatusDetailArgs getArgs() {
      // Unchecked cast of the stored entry; it yields null if the entry is absent.
      return (StatusDetailArgs) this.arguments.get("args");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || MainDestToStatusDetail.class != object.getClass()) {
          return false;
      }
      MainDestToStatusDetail that = (MainDestToStatusDetail) object;
      // Key presence is compared first, so an instance whose key maps to null differs from one
      // that lacks the key.
      if (this.arguments.containsKey("args") != that.arguments.containsKey("args")) {
        return false;
      }
      // Compares arguments with equals and treats two nulls as equal. The action id is not
      // compared because the exact-class check already fixes it.
      if (getArgs() != null ? !getArgs().equals(that.getArgs()) : that.getArgs() != null) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For example, an argument hash h and action id a give 31*(31*1 + h) + a = 961 + 31h + a,
      // with int overflow wrapping.
      result = 31 * result + (getArgs() != null ? getArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "MainDestToStatusDetail(actionId=" + getActionId() + "){"
          + "args=" + getArgs()
          + "}";
    }

    @Override
    public int getActionId() {
      // Fixed per class, so equal objects also produce equal hash codes.
      return R.id.main_dest_to_status_detail;
    }
  }

  /**
   * Sticker-detail action. Same layout and bundle rules as the status-detail action, with
   * StickerDetailArgs under key "args".
   */
  public static class MainDestToStickerDetail implements NavDirections {
    public final HashMap arguments = new HashMap();

    public MainDestToStickerDetail(@NonNull StickerDetailArgs args) {
      if (args == null) {
        throw new IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("args", args);
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      final Bundle bundle = new Bundle();
      if (this.arguments.containsKey("args")) {
        final StickerDetailArgs argCasted = (StickerDetailArgs) this.arguments.get("args");
        // Same type dispatch as the status-detail bundle: Parcelable first, then Serializable,
        // then an exception.
        if (Parcelable.class.isAssignableFrom(StickerDetailArgs.class) || argCasted == null) {
          bundle.putParcelable("args", Parcelable.class.cast(argCasted));
        }
        else if (Serializable.class.isAssignableFrom(StickerDetailArgs.class)) {
          bundle.putSerializable("args", Serializable.class.cast(argCasted));
        } else {
          throw new UnsupportedOperationException(StickerDetailArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return bundle;
    }

    @NonNull
    public StickerDetailArgs getArgs() {
      return (StickerDetailArgs) this.arguments.get("args");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || MainDestToStickerDetail.class != object.getClass()) {
          return false;
      }
      MainDestToStickerDetail that = (MainDestToStickerDetail) object;
      if (this.arguments.containsKey("args") != that.arguments.containsKey("args")) {
        return false;
      }
      if (getArgs() != null ? !getArgs().equals(that.getArgs()) : that.getArgs() != null) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getArgs() != null ? getArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "MainDestToStickerDetail(actionId=" + getActionId() + "){"
          + "args=" + getArgs()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.main_dest_to_sticker_detail;
    }
  }

  /**
   * TikTok-story action. Same layout as the other "args" actions, carrying TikTokStoryArgs.
   */
  public static class MainDestToTikTokStory implements NavDirections {
    public final HashMap arguments = new HashMap();

    public MainDestToTikTokStory(@NonNull TikTokStoryArgs args) {
      if (args == null) {
        throw new IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("args", args);
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      final Bundle bundle = new Bundle();
      if (this.arguments.containsKey("args")) {
        final TikTokStoryArgs argCasted = (TikTokStoryArgs) this.arguments.get("args");
        // Same Parcelable, Serializable or exception dispatch as above, applied to
        // TikTokStoryArgs.
        if (Parcelable.class.isAssignableFrom(TikTokStoryArgs.class) || argCasted == null) {
          bundle.putParcelable("args", Parcelable.class.cast(argCasted));
        }
        else if (Serializable.class.isAssignableFrom(TikTokStoryArgs.class)) {
          bundle.putSerializable("args", Serializable.class.cast(argCasted));
        } else {
          throw new UnsupportedOperationException(TikTokStoryArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return bundle;
    }

    @NonNull
    public TikTokStoryArgs getArgs() {
      return (TikTokStoryArgs) this.arguments.get("args");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || MainDestToTikTokStory.class != object.getClass()) {
          return false;
      }
      MainDestToTikTokStory that = (MainDestToTikTokStory) object;
      if (this.arguments.containsKey("args") != that.arguments.containsKey("args")) {
        return false;
      }
      if (getArgs() != null ? !getArgs().equals(that.getArgs()) : that.getArgs() != null) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getArgs() != null ? getArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "MainDestToTikTokStory(actionId=" + getActionId() + "){"
          + "args=" + getArgs()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.main_dest_to_tik_tok_story;
    }
  }

  /**
   * Notification-room action. Its value lives under key "room_entity", while the getter is still
   * getArgs and toString labels it roomEntity.
   */
  public static class MainDestToNotificationRoom implements NavDirections {
    public final HashMap arguments = new HashMap();

    public MainDestToNotificationRoom(@NonNull NotificationRoomEntity roomEntity) {
      if (roomEntity == null) {
        throw new IllegalArgumentException("Argument \"room_entity\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("room_entity", roomEntity);
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      final Bundle bundle = new Bundle();
      if (this.arguments.containsKey("room_entity")) {
        final NotificationRoomEntity roomEntityCasted = (NotificationRoomEntity) this.arguments.get("room_entity");
        // Same dispatch as the args-based actions but keyed "room_entity". A Bundle reader must
        // use that key.
        if (Parcelable.class.isAssignableFrom(NotificationRoomEntity.class) || roomEntityCasted == null) {
          bundle.putParcelable("room_entity", Parcelable.class.cast(roomEntityCasted));
        }
        else if (Serializable.class.isAssignableFrom(NotificationRoomEntity.class)) {
          bundle.putSerializable("room_entity", Serializable.class.cast(roomEntityCasted));
        } else {
          throw new UnsupportedOperationException(NotificationRoomEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return bundle;
    }

    @NonNull
    public NotificationRoomEntity getArgs() {
      // Reads the "room_entity" entry; it yields null if that entry is absent.
      return (NotificationRoomEntity) this.arguments.get("room_entity");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || MainDestToNotificationRoom.class != object.getClass()) {
          return false;
      }
      MainDestToNotificationRoom that = (MainDestToNotificationRoom) object;
      if (this.arguments.containsKey("room_entity") != that.arguments.containsKey("room_entity")) {
        return false;
      }
      if (getArgs() != null ? !getArgs().equals(that.getArgs()) : that.getArgs() != null) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getArgs() != null ? getArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "MainDestToNotificationRoom(actionId=" + getActionId() + "){"
          + "roomEntity=" + getArgs()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.main_dest_to_notification_room;
    }
  }

  /**
   * Web-view action. Its only argument is a String under key "url".
   */
  public static class MainDestToWebView implements NavDirections {
    public final HashMap arguments = new HashMap();

    public MainDestToWebView(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      final Bundle bundle = new Bundle();
      if (this.arguments.containsKey("url")) {
        final String urlCasted = (String) this.arguments.get("url");
        // A String needs no Parcelable or Serializable check and goes straight in with putString.
        bundle.putString("url", urlCasted);
      }
      return bundle;
    }

    @NonNull
    public String getArgs() {
      return (String) this.arguments.get("url");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || MainDestToWebView.class != object.getClass()) {
          return false;
      }
      MainDestToWebView that = (MainDestToWebView) object;
      if (this.arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      if (getArgs() != null ? !getArgs().equals(that.getArgs()) : that.getArgs() != null) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getArgs() != null ? getArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "MainDestToWebView(actionId=" + getActionId() + "){"
          + "url=" + getArgs()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.main_dest_to_web_view;
    }
  }
}
