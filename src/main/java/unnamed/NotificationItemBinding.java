/*
 * Groups the views of one list row, or placeholder objects, under fixed field names, with type
 * recording which constructor filled them. inflate inflates R.layout.i_status, looks up each
 * required child by ID in a fixed order and builds a type-2 instance; the first missing view stops
 * the lookups and raises a NullPointerException naming that ID. The type-1 and type-3 constructors
 * store other view kinds under the same names, and the no-argument constructor fills every field
 * with non-view objects. Because all fields are typed Object, callers must check type before
 * casting.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ixdedex.status.keeper.R;
import com.ixdedex.status.widget.StoryIndexView;

/**
 * Holds different objects in its fields depending on {@link #type}.
 */
public final class NotificationItemBinding {

    /**
     * 0 for the no-argument constructor, 1 for the NativeAdView constructor, 2 for the constructor
     * inflate uses, and 3 for the one that takes a LinearLayout for waIcon.
     */
    public final int type;

    /**
     * A ConstraintLayout in types 1 and 2 but an ImageView in type 3.
     */
    public final Object infoLayout;

    public final Object cardView;

    /**
     * An ImageView in types 2 and 3 but a CardView in type 1.
     */
    public final Object downloadIcon;

    /**
     * A Guideline in type 1, an AppCompatImageView in type 2 and an ImageView in type 3.
     */
    public final Object imageIcon;

    public final Object playIcon;

    /**
     * Holds the MediaView in type 1 and an ImageView in types 2 and 3.
     */
    public final Object sendIcon;

    public final Object videoTagIcon;

    /**
     * An ImageView in type 2, a LinearLayout in type 3 and a StoryIndexView in type 1.
     */
    public final Object waIcon;

    /**
     * A TextView in types 1 and 2 but a ConstraintLayout in type 3.
     */
    public final Object shareCountView;

    public final Object sourceTypeView;

    public final Object usernameView;

    /**
     * A plain View in types 1 and 2 but a TextView in type 3.
     */
    public final Object cardDivider;

    public final Object downloadDivider;

    public final Object sendDivider;

    /**
     * The layout root: a ConstraintLayout in types 2 and 3, a NativeAdView in type 1 and an
     * IndexedComponent in type 0.
     */
    public final Object rootView;

    public static NotificationItemBinding instance;

    /**
     * Fills every field with a newly created non-view object. The ten IndexedComponent fields get
     * the indices 0 through 9, each used once, and the other five fields get objects of five
     * different classes.
     */
    public NotificationItemBinding() {
        this.type = 0;
        this.rootView = new IndexedComponent(0);
        this.infoLayout = new IndexedComponent(6);
        this.cardView = new IndexedComponent(2);
        this.downloadIcon = new BasicComponent();
        this.imageIcon = new com.flurry.sdk.z0();
        this.playIcon = new IndexedComponent(3);
        this.sendIcon = new IndexedComponent(4);
        this.videoTagIcon = new com.flurry.sdk.a1();
        this.waIcon = new ExtraComponent();
        this.shareCountView = new IndexedComponent(7);
        this.sourceTypeView = new IndexedComponent(9);
        this.usernameView = new IndexedComponent(1);
        this.cardDivider = new IndexedComponent(8);
        this.downloadDivider = new IndexedComponent(5);
        this.sendDivider = new com.flurry.sdk.y0();
    }

    /**
     * Used by inflate; stores the fifteen views exactly as passed, with no null checks, so inflate
     * is the place where missing views are caught.
     */
    public NotificationItemBinding(final ConstraintLayout rootView,
     final ConstraintLayout infoLayout,
      final CardView cardView,
       final ImageView downloadIcon,
        final AppCompatImageView imageIcon,
         final AppCompatImageView playIcon,
          final ImageView sendIcon,
           final AppCompatImageView videoTagIcon,
            final ImageView waIcon,
             final TextView shareCountView,
              final TextView sourceTypeView,
               final TextView usernameView,
                final View cardDivider,
                 final View downloadDivider,
                  final View sendDivider) {
        this.type = 2;
        this.rootView = rootView;
        this.infoLayout = infoLayout;
        this.cardView = cardView;
        this.downloadIcon = downloadIcon;
        this.imageIcon = imageIcon;
        this.playIcon = playIcon;
        this.sendIcon = sendIcon;
        this.videoTagIcon = videoTagIcon;
        this.waIcon = waIcon;
        this.shareCountView = shareCountView;
        this.sourceTypeView = sourceTypeView;
        this.usernameView = usernameView;
        this.cardDivider = cardDivider;
        this.downloadDivider = downloadDivider;
        this.sendDivider = sendDivider;
    }

    /**
     * Stores the fifteen arguments unchanged as type 3. The slot names follow the type-2 layout,
     * so here cardDivider receives a TextView and shareCountView a ConstraintLayout.
     */
    public NotificationItemBinding(ConstraintLayout rootView,
            ImageView infoLayout,
            ImageView cardView,
            ImageView downloadIcon, ImageView imageIcon,
            ImageView playIcon, ImageView sendIcon, ImageView videoTagIcon,
            LinearLayout waIcon,
            ConstraintLayout shareCountView, TextView sourceTypeView,
            TextView usernameView, TextView cardDivider,
            View downloadDivider, View sendDivider) {
        this.type = 3;
        this.rootView = rootView;
        this.infoLayout = infoLayout;
        this.cardView = cardView;
        this.downloadIcon = downloadIcon;
        this.imageIcon = imageIcon;
        this.playIcon = playIcon;
        this.sendIcon = sendIcon;
        this.videoTagIcon = videoTagIcon;
        this.waIcon = waIcon;
        this.shareCountView = shareCountView;
        this.sourceTypeView = sourceTypeView;
        this.usernameView = usernameView;
        this.cardDivider = cardDivider;
        this.downloadDivider = downloadDivider;
        this.sendDivider = sendDivider;
    }

    /**
     * Stores the arguments unchanged as type 1, where rootView and videoTagIcon both take
     * NativeAdView arguments and sendIcon takes the MediaView.
     */
    public NotificationItemBinding(NativeAdView rootView,
            ConstraintLayout infoLayout,
            ConstraintLayout cardView,
            CardView downloadIcon, Guideline imageIcon,
            ImageView playIcon, MediaView sendIcon, NativeAdView videoTagIcon,
            StoryIndexView waIcon,
            TextView shareCountView, TextView sourceTypeView,
            TextView usernameView, View cardDivider,
            View downloadDivider, View sendDivider) {
        this.type = 1;
        this.rootView = rootView;
        this.infoLayout = infoLayout;
        this.cardView = cardView;
        this.downloadIcon = downloadIcon;
        this.imageIcon = imageIcon;
        this.playIcon = playIcon;
        this.sendIcon = sendIcon;
        this.videoTagIcon = videoTagIcon;
        this.waIcon = waIcon;
        this.shareCountView = shareCountView;
        this.sourceTypeView = sourceTypeView;
        this.usernameView = usernameView;
        this.cardDivider = cardDivider;
        this.downloadDivider = downloadDivider;
        this.sendDivider = sendDivider;
    }

    /**
     * Inflates R.layout.i_status and returns a type-2 binding only if all fourteen child IDs are
     * found under the root. parent must be non-null when attachToParent is true, because
     * parent.addView is then called on it.
     */
    public static NotificationItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
                                          boolean attachToParent){
        // attachToRoot is false, so the inflater returns the layout root itself rather than
        // parent, while parent can still supply the root's layout params; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.i_status, parent, false);

        // Attaching happens before the child lookups, so a missing child throws after root has
        // already been added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // id always holds the ID of the view being looked up, so when a lookup returns null the
        // nested checks fall through with id naming that view. For example, if iv_image is absent,
        // id was last set to R.id.iv_image and the exception names it.
        int id = R.id.cl_infos;
        // Each cast assumes the ID maps to the stated view class; a view of another class makes
        // the cast throw ClassCastException.
        final ConstraintLayout infoLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.cl_infos);
        if (infoLayout != null) {
            id = R.id.cv_card;
            final CardView cardView = (CardView) ViewBindings.findChildViewById(root, R.id.cv_card);
            if (cardView != null) {
                id = R.id.iv_download;
                final ImageView downloadIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_download);
                if (downloadIcon != null) {
                    id = R.id.iv_image;
                    final AppCompatImageView imageIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.iv_image);
                    if (imageIcon != null) {
                        id = R.id.iv_play_icon;
                        final AppCompatImageView playIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.iv_play_icon);
                        if (playIcon != null) {
                            id = R.id.iv_send_to_wa;
                            final ImageView sendIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_send_to_wa);
                            if (sendIcon != null) {
                                id = R.id.iv_video_tag;
                                final AppCompatImageView videoTagIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.iv_video_tag);
                                if (videoTagIcon != null) {
                                    id = R.id.iv_wa;
                                    final ImageView waIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_wa);
                                    if (waIcon != null) {
                                        id = R.id.tv_share_count;
                                        final TextView shareCountView = (TextView) ViewBindings.findChildViewById(root, R.id.tv_share_count);
                                        if (shareCountView != null) {
                                            id = R.id.tv_source_type;
                                            final TextView sourceTypeView = (TextView) ViewBindings.findChildViewById(root, R.id.tv_source_type);
                                            if (sourceTypeView != null) {
                                                id = R.id.tv_username;
                                                final TextView usernameView = (TextView) ViewBindings.findChildViewById(root, R.id.tv_username);
                                                if (usernameView != null) {
                                                    id = R.id.v_card;
                                                    final View cardDivider = ViewBindings.findChildViewById(root, R.id.v_card);
                                                    if (cardDivider != null) {
                                                        id = R.id.v_download;
                                                        final View downloadDivider = ViewBindings.findChildViewById(root, R.id.v_download);
                                                        if (downloadDivider != null) {
                                                            id = R.id.v_send_to_wa;
                                                            final View sendDivider = ViewBindings.findChildViewById(root, R.id.v_send_to_wa);
                                                            if (sendDivider != null) {
                                                                // root is cast to ConstraintLayout, so a layout
                                                                // whose root is another view class fails here with a
                                                                // ClassCastException.
                                                                return new NotificationItemBinding(
                                                                        (ConstraintLayout)root,
                                                                        infoLayout,
                                                                        cardView,
                                                                        downloadIcon,
                                                                        imageIcon,
                                                                        playIcon,
                                                                        sendIcon,
                                                                        videoTagIcon,
                                                                        waIcon,
                                                                        shareCountView,
                                                                        sourceTypeView,
                                                                        usernameView,
                                                                        cardDivider,
                                                                        downloadDivider,
                                                                        sendDivider);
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
        // Reached only when some lookup returned null; getResourceName turns the stored id into
        // its resource name for the message.
        throw new java.lang.NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
