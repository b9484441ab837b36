/*
 * RecyclerView adapter over a list of saved designs, where a null entry stands for the create
 * tile. getItemViewType picks the row kind from nullness, and onCreateViewHolder inflates the
 * matching layout and looks up its views. onBindViewHolder sets a design's preview state, starts
 * its image load through ImageLoader and wires the clicks to listener. The list is held by
 * reference, so the caller's edits show once the adapter is notified.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.businesscardmaker.R;

import java.util.ArrayList;

/**
 * My Designs list: a null first entry is the "create new" tile, every other entry a saved design
 * with its preview and menu button. Taps go to the listener: a design to onItemClick(position,
 * design), its menu or a long press to onItemChecked(position, true), the tile to
 * onItemClick(view, position).
 */
public class BgImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * TYPE_CREATE (-1) marks null entries; TYPE_DESIGN (0) marks every non-null one.
     */
    public static final int TYPE_CREATE = -1;
    public static final int TYPE_DESIGN = 0;

    public final Activity activity;
    public final ImageLoader imageLoader;
    public final ArrayList<CardDesign> designs;
    /**
     * May stay null; each click handler checks it before calling.
     */
    public ItemListener listener;

    public BgImageAdapter(Activity activity, ImageLoader imageLoader, ArrayList<CardDesign> designs) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.designs = designs;
    }

    @Override
    public int getItemViewType(int position) {
        // Nullness alone decides the type: a list [null, a, b] gives types -1, 0, 0.
        return designs.get(position) == null ? TYPE_CREATE : TYPE_DESIGN;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CREATE) {
            View view = BundleFactory.inflate(parent, R.layout.card_create_your_own, parent, false);
            CreateDesignHolder holder = new CreateDesignHolder(view);
            // findViewById may return null here, which is why onBindViewHolder checks categoryName
            // before setting its text.
            holder.categoryName = view.findViewById(R.id.categoryName);
            return holder;
        }
        View view = BundleFactory.inflate(parent, R.layout.card_my_design_img, parent, false);
        DesignHolder holder = new DesignHolder(view);
        holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        holder.frontCard = (ImageView) view.findViewById(R.id.frontCard);
        holder.btnMenu = (ImageView) view.findViewById(R.id.btnMenu);
        holder.imgPreviewFailed = (RelativeLayout) view.findViewById(R.id.imgPreviewFailed);
        holder.layPreviewNotGenerate = (RelativeLayout) view.findViewById(R.id.layPreviewNotGenerate);
        holder.icPreviewFailed = (ImageView) view.findViewById(R.id.ic_preview_failed);
        holder.txtPreviewFailed = (TextView) view.findViewById(R.id.txt_preview_failed);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CreateDesignHolder) {
            if (((CreateDesignHolder) holder).categoryName != null) {
                ((CreateDesignHolder) holder).categoryName.setText(R.string.btnCustomDesign);
            }
            // The position is read when the tap happens, not at bind time, because rows can shift
            // after binding.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            });
            return;
        }
        DesignHolder designHolder = (DesignHolder) holder;
        CardDesign design = designs.get(position);
        // A null previewOriginal counts as a good preview; only an explicit false shows the
        // failed-preview overlay.
        boolean previewOk = design.getPreviewOriginal() == null || design.getPreviewOriginal();
        if (designHolder.imgPreviewFailed != null) {
            designHolder.imgPreviewFailed.setVisibility(previewOk ? View.GONE : View.VISIBLE);
        }
        // A null or empty sampleImg counts as no image. The "not generated" views are then shown,
        // and the progress bar is hidden without starting a load.
        String sampleImg = design.getSampleImg() != null && design.getSampleImg().length() > 0 ? design.getSampleImg() : null;
        int noPreview = sampleImg == null ? View.VISIBLE : View.GONE;
        setVisibility(designHolder.layPreviewNotGenerate, noPreview);
        setVisibility(designHolder.icPreviewFailed, noPreview);
        setVisibility(designHolder.txtPreviewFailed, noPreview);
        if (sampleImg != null && imageLoader != null) {
            try {
                imageLoader.loadImageWithPriority(designHolder.frontCard, sampleImg, new CardImageCallback(designHolder, 6), LoadPriority.IMMEDIATE);
            } catch (Throwable e) {
                setVisibility(designHolder.progressBar, View.GONE);
            }
        } else {
            setVisibility(designHolder.progressBar, View.GONE);
        }
        designHolder.itemView.setOnClickListener(v -> {
            // -1 is RecyclerView's NO_POSITION, returned while a row is being removed or the
            // adapter is updating; taps then are ignored.
            int pos = designHolder.getAdapterPosition();
            if (listener != null && pos != -1) {
                listener.onItemClick(pos, designs.get(pos));
            }
        });
        // One handler serves both the menu button and a long press, so both report
        // onItemChecked(pos, true).
        View.OnClickListener menu = v -> {
            int pos = designHolder.getAdapterPosition();
            if (listener != null && pos != -1) {
                listener.onItemChecked(pos, true);
            }
        };
        if (designHolder.btnMenu != null) {
            designHolder.btnMenu.setOnClickListener(menu);
        }
        designHolder.itemView.setOnLongClickListener(v -> {
            menu.onClick(v);
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        });
    }

    /**
     * Null-tolerant because findViewById returns null for any id the inflated layout lacks.
     */
    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return designs == null ? 0 : designs.size();
    }
}
