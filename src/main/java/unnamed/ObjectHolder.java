/*
 * One class serves many unrelated callback interfaces. The kind field picks the behaviour for
 * methods that several of them share, and target holds the object each method casts and acts on.
 * The constructors set both, some building target themselves: a rewindable stream, a big-endian
 * buffer, a ContentInfo builder, a gesture detector, an immutable map copy or a composite info
 * factory. Each method assumes target has the type it casts to, so a holder may only receive calls
 * that match how it was built; any other call fails with ClassCastException.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContentInfo;
import android.view.GestureDetector;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;

import com.businesscardmaker.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.review.ReviewInfo;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.NEWBusinessCardMainActivity;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public final class ObjectHolder implements MenuCallback, PageAppendListener, ResultSupplier, ContentBuilder, DialogButtonListener, StreamRewinder, IndexSelectedListener, PoolItemFactory, FontListTask, DrawableTranscoder, ItemActionListener, PermissionResultCallback, AdClickListener, LoaderFactory, ToggleListener, OnCompleteListener {
	
	/**
	 * Info factory used in place of the reflective lookup in the kind constructor when that lookup
	 * throws.
	 */
	public static final BasicInfoFactory defaultInstance = new BasicInfoFactory(1);
	
	// selects which of the shared callbacks' behaviours applies
	public final int kind;
	// object the callbacks act on
	public Object  target;
	
	/**
	 * Kind 3 leaves target null and kind 16 stores a TaggedHolder. Any other kind stores a
	 * CompositeInfoFactory whose factories array holds BasicInfoFactory.standardInstance followed
	 * by a second factory.
	 */
	public ObjectHolder(final int kind) {
		this.kind = kind;
		switch (kind) {
			case 3:
			return;
			case 16:
			this.target = new TaggedHolder((byte) 0, 17);
			return;
			default: {
				InfoFactory factory;
				try {
					// The protobuf DescriptorMessageInfoFactory singleton is fetched by
					// reflection. Any exception (missing class or method, failed invoke, failed
					// cast) falls back to defaultInstance instead of failing construction.
					Class factoryClass = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory");
					Method getInstanceMethod = factoryClass.getDeclaredMethod("getInstance");
					Object instance = getInstanceMethod.invoke(null, new Object[]{});
					factory = (InfoFactory) instance;
				} catch (Exception e) {
					factory = defaultInstance;
				}
				
				// The standard factory sits at index 0, and the reflective or fallback factory at
				// index 1.
				InfoFactory[] factoryArray = new InfoFactory[]{BasicInfoFactory.standardInstance, factory};
				CompositeInfoFactory compositeFactory = new CompositeInfoFactory();
				compositeFactory.factories = factoryArray;
				Charset charset = ProtoInternal.UTF_8;
				
				this.target = compositeFactory;
				return;
			}
		}
	}
	
	/**
	 * Kind 17: the stream is wrapped and marked at its start. Reading past the mark limit before a
	 * reset can invalidate the mark, as InputStream.mark allows.
	 */
	public ObjectHolder(InputStream inputStream, ByteArrayPool arrayPool) {
		this.kind=17;
		RewindableInputStream bufferedStream = new RewindableInputStream(inputStream, arrayPool);
		this.target = bufferedStream;
		// 5 MB mark limit
		bufferedStream.mark(5242880);
	}
	
	/**
	 * Valid only for holders built from an InputStream; calls release on the wrapped rewindable
	 * stream.
	 */
	@Override
	public void releaseResources() {
		((RewindableInputStream) (this.target)).release();
	}
	
	/**
	 * Rewinds to the mark set in the constructor and returns the same stream, so each caller reads
	 * from the beginning.
	 */
	@Override
	public Object resetAndGet() {
		RewindableInputStream self = (RewindableInputStream) this.target;
		self.reset();
		return self;
	}
	
	/**
	 * Reads and advances a persisted counter under a class-wide lock and a database transaction,
	 * so concurrent calls in this process never read the same stored value. Example with max 100:
	 * stored 7 returns 7 and stores 8. Stored 150 stores 151, then returns 0 and overwrites the
	 * value with 1, so the next call returns 1.
	 */
	public int nextJobSchedulerId(int maxJobSchedulerId) {
		synchronized( ObjectHolder.class) {
			WorkDatabase database = (WorkDatabase)this.target;
			database.beginTransaction();
			int currentId;
			
			try{
				Preference preference;
				Long id = database.preferenceDao().getLongValue("next_job_scheduler_id");
				// A missing preference counts as 0, so the first call returns 0 when
				// maxJobSchedulerId is non-negative. A stored 2147483647 wraps the next value to 0
				// instead of overflowing.
				currentId = id!=null?id.intValue():0;
				int nextId;
				if(currentId==2147483647){
					nextId=0;
				}else{
					nextId=currentId+1;
				}
				preference = new Preference("next_job_scheduler_id", (long) nextId);
				database.preferenceDao().insertPreference(preference);
				database.setTransactionSuccessful();
			} finally {
				database.endTransaction();
			}
			
			// The out-of-range reset runs outside the transaction, after the incremented value was
			// committed, and replaces it.
			int result = 0;
			if(currentId >= 0 && currentId <= maxJobSchedulerId){
				result=currentId;
				}else{
				((WorkDatabase) this.target).preferenceDao().insertPreference(new Preference("next_job_scheduler_id", 1L));
			}
			return result;
		}
	}
	
	/**
	 * Copies the current items into itemsBeforeDrag before the drag begins, keeping the pre-drag
	 * order. Does nothing unless both the snapshot list and the drag helper exist.
	 */
	public void startDrag(DragViewHolder viewHolder) {
		AppLogger2.log(DragListFragment.TAG, "onStartDrag: ");
		DragListFragment self;
		if ((self = (DragListFragment) this.target).itemsBeforeDrag != null && self.dragHelper != null) {
			self.itemsBeforeDrag.clear();
			self.itemsBeforeDrag.addAll(self.items);
			self.dragHelper.startDrag(viewHolder);
		}
	}
	
	/**
	 * Kind 9: a big-endian view over the first arrLength bytes of source, which readShort reads by
	 * absolute index.
	 */
	public ObjectHolder(byte[] source, int arrLength) {
		this.kind=9;
		ByteBuffer buffer = ByteBuffer.wrap(source);
		buffer.order(ByteOrder.BIG_ENDIAN);
		buffer.limit(arrLength);
		this.target = buffer;
	}
	
	/**
	 * Absolute reads leave the position at 0, so remaining() equals the limit. Example: with limit
	 * 10, index 8 reads bytes 8 and 9, while index 9 returns -1.
	 */
	public short readShort(int index) {
		final ByteBuffer self = (ByteBuffer) this.target;
		
		return self.remaining() - index >= 2 ? self.getShort(index) : -1;
	}
	
	/**
	 * Kind 2 (toolbar presenter): closing a submenu closes its root menu, then the presenter's
	 * callback, if any, is told. Other kinds close the window delegate's panel that holds the
	 * menu.
	 */
	@Override
	public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
		switch(this.kind){
			case 2: {
				if (menu instanceof SubMenuModel) {
					menu.getRootMenu().close(false);
				}
				MenuCallback cb = ((ToolbarMenuPresenter) this.target).callback;
				if (cb != null) {
					cb.onCloseMenu(menu, allMenusAreClosing);
				}
				return;
			}
			default: {
				final MenuModel rootMenu = menu.getRootMenu();
				// A submenu is matched through its root menu, because the panel lookup compares
				// against panelMenu.
				final int isSubMenu = rootMenu != menu ? 1 : 0;
				MenuModel panelMenu;
				if (isSubMenu != 0) {
					panelMenu = rootMenu;
				}
				else {
					panelMenu = menu;
				}
				final WindowDelegate windowDelegate = (WindowDelegate) this.target;
				PanelState[] panels = windowDelegate.panels;
				int panelCount;
				if (panels != null) {
					panelCount = panels.length;
				}
				else {
					panelCount = 0;
				}
				
				PanelState item = null;
				// A linear search by reference identity; a null panels array or no match closes
				// nothing.
				for (int i = 0; i < panelCount; ++i) {
					PanelState candidate = panels[i];
					if (candidate != null && candidate.menu == panelMenu) {
						item = candidate;
						break;
					}
				}
				
				if (item != null) {
					// A submenu first reports panel-closed with the root menu, then closes the
					// panel passing true, whatever allMenusAreClosing was.
					if (isSubMenu != 0) {
						windowDelegate.callOnPanelClosed(item.featureId, item, rootMenu);
						windowDelegate.closePanel(item, true);
					}else {
						windowDelegate.closePanel(item, allMenusAreClosing);
					}
				}
				return;
			}
		}
	}
	
	@Override
	public void onPageAppendClick(int page) {
		Log.println(Log.INFO, "bC", "onPageAppendClick : " + page);
		((StockImageFragment) this.target).handler.post(new IndexedTask(page, 3, this));
	}
	
	@Override
	public Object apply() {
		Object self = this.target;
		return self;
	}
	
	/**
	 * Ignores toggles for every kind.
	 */
	@Override
	public void onToggle(boolean isChecked) {
	}
	
	@Override
	public void onDialogButtonClick(DialogInterface dialog, int which) {
		final PermissionFragment self;
		// Positive opens this app's settings page with request code 123; negative only cancels;
		// other buttons do nothing.
		if (which != DialogInterface.BUTTON_NEGATIVE) {
			if (which == DialogInterface.BUTTON_POSITIVE) {
				if (dialog != null) {
					dialog.cancel();
				}
				// The settings intent is sent only while the fragment's activity passes
				// isActivityValid; any failure is printed rather than rethrown.
				self = (PermissionFragment) this.target;
				try {
					if (AppUtils.isActivityValid(self.activity)) {
						final Intent intent = new Intent(
						"android.settings.APPLICATION_DETAILS_SETTINGS");
						intent.setData(Uri.fromParts("package",
						self.activity.getPackageName(), null));
						self.startActivityForResult(intent, 123);
					}
					} catch (Throwable t) {
					t.printStackTrace();
				}
			}
		} else {
			if (dialog != null) {
				dialog.cancel();
			}
		}
	}
	
	@Override
	public void onItemClick(int position, Object item) {
		switch(this.kind){
			default:
			NEWBusinessCardMainActivity self = (NEWBusinessCardMainActivity) this.target;
			if (!self.createClicked) {
				self.createClicked = true;
				if (self.delayHandler != null && self.delayedTask != null) {
					self.delayHandler.postDelayed(self.delayedTask, 500L);
				}
				
				try {
					// Items of any other type are ignored, although the click flag has already
					// been set.
					if (item != null && item instanceof CardDesign) {
						String homeTag = NEWBusinessCardMainActivity.homeTag;
						item.toString();
						self.currentDesign = (CardDesign) item;
						
						self.currentDesign.setShowLastEditDialog(false);
						
						// Sets the shared static nextAction to 3 before openCardOrAd; the
						// view-click path uses 2 and 1.
						NEWBusinessCardMainActivity.nextAction = 3;
						self.openCardOrAd();
					}
					} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			return;
			case 7:
			CardFragment self2=(CardFragment) this.target;
			if (!self2.clickLocked) {
				self2.clickLocked = true;
				if (self2.clickHandler != null && self2.unlockTask != null) {
					self2.clickHandler.postDelayed(self2.unlockTask, 500L);
				}
				
				try {
					if (item != null && item instanceof CardTemplate) {
						item.toString();
						self2.selectedCard = (CardTemplate) item;
						// A card with getIsFree 0 and no purchase opens BaseFragmentActivity with
						// come_from pro_card and fragment extra 3 instead of the card.
						if (self2.selectedCard.getIsFree() == 0 && !AppPreferences.getInstance().isPurchased()) {
							Intent intent = new Intent(self2.activity, BaseFragmentActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("come_from", "pro_card");
							intent.putExtra("bundle", bundle);
							intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 3);
							self2.startActivity(intent);
						} else {
							final BusinessCardMainActivity businessCardMainActivity = (BusinessCardMainActivity) self2.activity;
							// Purchasers open the card directly. Others get an interstitial ad
							// tagged CARD_CLICK, shown only while the activity is valid.
							if (AppPreferences.getInstance().isPurchased()) {
								businessCardMainActivity.openCurrentCard();
								} else if (AppUtils.isActivityValid(businessCardMainActivity)) {
								AdManager.getInstance().showInterstitialAd(businessCardMainActivity,
								(BusinessCardMainActivity) businessCardMainActivity, AdEvent.CARD_CLICK, true);
							}
						}
					}
					} catch (Throwable t2) {
					t2.printStackTrace();
				}
			}
			break;
		}
		
	}
	@Override
	public void onItemChecked(int position, Boolean isChecked) {
		switch(this.kind){
			case 7:
			break;
			default:
			NEWBusinessCardMainActivity self = (NEWBusinessCardMainActivity) this.target;
			CardDesign designCopy = null;
			// Position -1 skips the lookup and keeps the previous currentDesign. Any exception in
			// the lookup is printed, and the sheet still opens.
			if (position != -1) {
				try {
					if (self.myDesigns != null && self.myDesigns.size() > 0) {
						if (self.myDesigns.get(position) != null) {
							designCopy = ((CardDesign) self.myDesigns.get(position)).clone();
							self.currentDesign = designCopy;
							} else {
							String homeTag = NEWBusinessCardMainActivity.homeTag;
						}
					}
					} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			
			String homeTag = NEWBusinessCardMainActivity.homeTag;
			View bottomSheet = self.getLayoutInflater().inflate(R.layout.bottom_sheet_my_design, null);
			ImageView btnPrint = (ImageView) bottomSheet.findViewById(R.id.btnPrint);
			ImageView btnShare = (ImageView) bottomSheet.findViewById(R.id.btnShare);
			ImageView btnDelete = (ImageView) bottomSheet.findViewById(R.id.btnDelete);
			ImageView btnDuplicate = (ImageView) bottomSheet.findViewById(R.id.btnDuplicate);
			ImageView btnPreview = (ImageView) bottomSheet.findViewById(R.id.btnPreview);
			ImageView btnReEdit = (ImageView) bottomSheet.findViewById(R.id.btnReEdit);
			BottomSheetDialog dialog = new BottomSheetDialog(self);
			dialog.setContentView(bottomSheet);
			dialog.show();
			// Action codes follow the buttons: 0 re-edit, 1 delete, 2 duplicate, 3 share, 4 print,
			// 5 preview. Each listener also gets the dialog.
			btnReEdit.setOnClickListener(new DesignActionListener(self, dialog, 0));
			btnDelete.setOnClickListener(new DesignActionListener(self, dialog, 1));
			btnDuplicate.setOnClickListener(new DesignActionListener(self, dialog, 2));
			btnShare.setOnClickListener(new DesignActionListener(self, dialog, 3));
			btnPrint.setOnClickListener(new DesignActionListener(self, dialog, 4));
			btnPreview.setOnClickListener(new DesignActionListener(self, dialog, 5));
			break;
		}
	}
	
	@Override
	public DataLoader createRenderer(LoaderRegistry registry) {
		return new HolderLoader((TaggedHolder) this.target);
	}
	
	@Override
	public void setImageUri(Uri imageUri) {
		ContentInfoHelper.setLinkUri((ContentInfo.Builder) this.target, imageUri);
	}
	
	@Override 
	public void setExtras(Bundle extras) {
		ContentInfoHelper.setExtras((ContentInfo.Builder) this.target,extras);
	}
	
	/**
	 * The sourceId value is passed on as the builder's flags.
	 */
	@Override
	public void setSourceId(int sourceId) {
		ContentInfoHelper.setFlags((ContentInfo.Builder) this.target, sourceId);
	}
	
	@Override
	public void updateFontList(){
		switch(this.kind){
			default: {
				FontCatalogUpdater self = (FontCatalogUpdater) this.target;
				if (self.catalog == null || self.fonts == null || self.fonts.size() <= 0) {
					return;
				}
				
				FontCatalog tempCatalog = self.catalog;
				int catalogId = tempCatalog.getCatalogId();
				ArrayList<FontModel> fontList = new ArrayList<>();
				for (FontModel fontModel : (ArrayList<FontModel>) self.fonts) {
					// Fonts with a null or empty URL are left out. Example: catalog 5 and file
					// a.ttf give fontBasePath + "/5/a.ttf" before normalizePath.
					if (fontModel.getFontUrl() != null && !fontModel.getFontUrl().equals("")) {
						String fileName = fontModel.getFontFile();
						fontModel.setFontUrl(AppUtils2.normalizePath(AppConfig.fontBasePath + "/" + catalogId + "/" + fileName));
						fontList.add(fontModel);
					}
				}
				tempCatalog.setFontList(fontList);
				
				String fontFamilyJson = AppPreferences.fontStore().getFontFamilyJson();
				FontConfigResponse fontConfigResponse = AppConfig.getInstance().getGson().fromJson(fontFamilyJson, FontConfigResponse.class);
				// The JSON is rewritten only when it parses, has a font family list and counts at
				// least one font; otherwise nothing is saved.
				if (fontConfigResponse != null && fontConfigResponse.getData() != null && fontConfigResponse.getData().getFontFamily() != null && FontConfigUtils.countFonts(fontConfigResponse) > 0) {
					try {
						// Moved files are removed from the misc catalog's list, at most one entry
						// per moved URL. The misc catalog is then dropped from the family if its
						// list is null or empty.
						if (self.movedFiles != null && self.movedFiles.size() > 0) {
							AppLogger2.log(FontCatalogUpdater.TAG, "updateFontFamilyJson: moveFiles size :" + self.movedFiles.size());
							// 17122018 is the id of the misc catalog
							for (FontCatalog catalogTemp : fontConfigResponse.getData().getFontFamily()) {
								if (catalogTemp.getCatalogId() != 17122018) {
									continue;
								}
								
								AppLogger2.log(FontCatalogUpdater.TAG, "updateFontFamilyJson: Is Misc Found :true");
								if (catalogTemp.getFontList() != null && catalogTemp.getFontList().size() > 0) {
									for (String moveFile : (ArrayList<String>) self.movedFiles) {
										AppLogger2.log(FontCatalogUpdater.TAG, "updateFontFamilyJson: moved url :" + moveFile);
										
										for(int fontIndex = 0; fontIndex < catalogTemp.getFontList().size(); ++fontIndex) {
											AppLogger2.log(FontCatalogUpdater.TAG, "updateFontFamilyJson: Misc url :" + ((FontModel)catalogTemp.getFontList().get(fontIndex)).getFontUrl());
											if (((FontModel)catalogTemp.getFontList().get(fontIndex)).getFontUrl().equals(moveFile)) {
												catalogTemp.getFontList().remove(fontIndex);
												AppLogger2.log(FontCatalogUpdater.TAG, "updateFontFamilyJson: REMOVED MOVED FILES FROM JSON");
												break;
											}
										}
									}
								}
								break;
							}
							
							for(int i = 0; i < fontConfigResponse.getData().getFontFamily().size(); ++i) {
								if (((FontCatalog)fontConfigResponse.getData().getFontFamily().get(i)).getCatalogId() == 17122018) {
									if (((FontCatalog)fontConfigResponse.getData().getFontFamily().get(i)).getFontList() != null && ((FontCatalog)fontConfigResponse.getData().getFontFamily().get(i)).getFontList().size() != 0) {
										break;
									}
									fontConfigResponse.getData().getFontFamily().remove(i);
									AppLogger2.log(FontCatalogUpdater.TAG, "updateFontFamilyJson: MISC CATALOG REMOVED FROM JSON");
									break;
								}
							}
						}
						} catch (Throwable t) {
						t.printStackTrace();
					}
					
					// A catalog with the same id is overwritten through setAllValues after the
					// corrupted flag is cleared. With no match, the catalog is inserted at index
					// 0.
					Iterator<FontCatalog> iterator = fontConfigResponse.getData().getFontFamily().iterator();
					
					while(true) {
						if (!iterator.hasNext()) {
							fontConfigResponse.getData().getFontFamily().add(0, self.catalog);
							break;
						}
						
						FontCatalog catalogTemp = iterator.next();
						if (catalogTemp != null && catalogTemp.getCatalogId().equals(self.catalog.getCatalogId())) {
							AppLogger2.log(FontCatalogUpdater.TAG, "doAsync: *********** isMatch!! ");
							self.catalog.setCorruptedCatalog(false);
							catalogTemp.setAllValues(self.catalog);
							break;
						}
					}
					
					AppPreferences.fontStore().setFontFamilyJson(AppConfig.getInstance().getGson().toJson(fontConfigResponse));
				}
				return;
			}
			
			// Kind 12: if the selected font URL is among the removed URLs, the selection resets to
			// catalog 0, font -1 and an empty URL. Otherwise every catalog is searched for that
			// URL.
			case 12: {
				FontFragment fontFragment = (FontFragment) this.target;
				try {
					if ((fontFragment).removedFontUrls != null && (fontFragment).removedFontUrls.size() > 0) {
						String selectedUrl = FontSelection.fontUrl;
						if (selectedUrl != null && !selectedUrl.isEmpty() && (fontFragment).removedFontUrls.contains(FontSelection.fontUrl)) {
							FontSelection.catalogIndex = 0;
							FontSelection.fontIndex = -1;
							FontFragment.selectedFontUrl = "";
							return;
						}
					}
				} catch (Throwable t) {
					t.printStackTrace();
					return;
				}
				
				if (fontFragment.catalogList == null) {
					return;
				}
				
				try {
					if (fontFragment.fontAdapter != null && fontFragment.catalogList.size() > 0) {
						// The break leaves only the inner loop, so if several catalogs contain the
						// URL, the last one's indices remain.
						for (int catalogIndex = 0; catalogIndex < fontFragment.catalogList.size(); catalogIndex++) {
							if (fontFragment.catalogList.get(catalogIndex) != null && ((FontCatalog) fontFragment.catalogList.get(catalogIndex)).getFontList() != null && ((FontCatalog) fontFragment.catalogList.get(catalogIndex)).getFontList().size() > 0) {
								for (int fontIndex = 0; fontIndex < ((FontCatalog) fontFragment.catalogList.get(catalogIndex)).getFontList().size(); fontIndex++) {
									if ((FontSelection.fontUrl).equals(((FontModel) ((FontCatalog) fontFragment.catalogList.get(catalogIndex)).getFontList().get(fontIndex)).getFontUrl())) {
										FontSelection.catalogIndex = catalogIndex;
										FontSelection.fontIndex = fontIndex;
										FontFragment.selectedFontUrl = FontSelection.fontUrl;
										break;
									}
								}
							}
						}
					}
					return;
				} catch (Throwable t) {
					t.printStackTrace();
				}
				return;
			}
		}
	}
	
	@Override
	public void onResult(Object object) {
		Boolean result = (Boolean)object;
		AppLogger2.log(BgImageFragment.TAG, "Result was: " + result);
		final BgImageFragment self = (BgImageFragment) this.target;
		if (AppUtils2.isActivityAlive((self).activity)) {
			self.loadImages(false);
		}
	}
	
	@Override
	public void onAdClick(InHouseAdItem adItem) {
		InHouseAdAdapter host = (InHouseAdAdapter)this.target;
		if (adItem.getAdsId() == null || adItem.getUrl() == null || adItem.getUrl().length() <= 1) {
			return;
		}
		
		try {
			AppLogger.openUrl(host.context, adItem.getUrl());
			} catch (ActivityNotFoundException e) {
			Toast.makeText(host.context, AdStrings.err_no_app_found, Toast.LENGTH_LONG).show();
		}
		
		AppPromoManager.getInstance().logAdEvent(adItem.getAdsId(), 7, true);
	}
	
	/**
	 * Kind 15: stores an unmodifiable copy of the builder's values, so later changes to the
	 * builder do not show through apply.
	 */
	public ObjectHolder(DataBuilder builder){
		this.kind=15;
		this.target = Collections.unmodifiableMap(new HashMap<>(builder.values));
	}
	
	@Override
	public void onComplete(Task task) {
		if (task.isSuccessful()) {
			final DialogPresenter self = (DialogPresenter) this.target;
			self.reviewInfo = (ReviewInfo) task.getResult();
			if (self.reviewInfo != null && self.reviewManager != null) {
				self.reviewManager.launchReviewFlow(self.activity, self.reviewInfo).addOnCompleteListener(new ReviewFlowListener(19))
				.addOnSuccessListener(new ReviewFlowListener(18)).addOnFailureListener(new ReviewFlowListener(17));
			}
			} else {
			((DialogPresenter) this.target).reviewInfo = null;
			int reviewRequestCode = DialogPresenter.reviewRequestCode;
			Log.i("PF", "onComplete: Error ");
		}
	}
	
	/**
	 * Kind 14: the null handler makes GestureDetector use the calling thread's Looper, so
	 * construction must happen on a thread that has one.
	 */
	public ObjectHolder(Context ctx, GestureHandler listener) {
		this.kind=14;
		this.target = new GestureDetector(ctx, listener, null);
	}
	
	@Override
	public ResourceHandle createResourceWrapper(ResourceHandle resource, DecodeOptions options) {
		return resource == null ? null : new LazyDrawableResource((Resources) this.target, resource);
	}
	
	/**
	 * Kind 8: the target builder is created from the clip and flags; the setters above adjust it,
	 * and build turns it into a payload.
	 */
	public ObjectHolder(ClipData clip, int flags) {
		this.kind=8;
		this.target = ContentInfoHelper.newBuilder(clip, flags);
	}
	
	@Override
	public ContentPayload build() {
		final TaggedHolder taggedHolder = new TaggedHolder(((ContentInfo.Builder) this.target).build());
		return new ContentPayload(taggedHolder);
	}
	
	@Override
	public Object createSnapshot() {
		return new LoadJob(
				((JobFactory) this.target).diskCacheExecutor,
				((JobFactory) this.target).sourceExecutor,
				((JobFactory) this.target).unlimitedSourceExecutor,
				((JobFactory) this.target).animationExecutor,
				((JobFactory) this.target).jobListener,
				((JobFactory) this.target).resourceListener,
				((JobFactory) this.target).pool
		);
	}
	
	@Override
	public void onIndexSelected(int index) {
		ObCShapeMainActivity activity = ((ObCShapeMainActivity) this.target);
		activity.OnBackgroundColorChange(null, -11, index);
		ObCShapeMainActivity.refreshBackgroundFragment(activity);
	}
	
	/**
	 * General constructor: the caller picks kind and must supply a target of the type that kind's
	 * methods cast to.
	 */
	public ObjectHolder(Object target,int kind){
		this.kind = kind;
		this.target = target;
	}
	
	@Override
	public boolean onPrepareMenu(MenuModel menu) {
		switch(this.kind){
			case 2: {
				ToolbarMenuPresenter self = (ToolbarMenuPresenter) this.target;
				boolean handled = false;
				if (menu != self.menu) {
					// Any menu other than the presenter's own is cast to SubMenuModel, so it must
					// be one.
					self.openSubMenuId = ((SubMenuModel) menu).getItem().getItemId();
					MenuCallback cb = self.callback;
					if (cb != null) {
						handled = cb.onPrepareMenu(menu);
					}
				}
				return handled;
			}
			default:
			if (menu == menu.getRootMenu()) {
				WindowDelegate self = (WindowDelegate) this.target;
				if (self.hasActionBar) {
					Window.Callback callback = self.window.getCallback();
					if (callback != null && !self.destroyed) {
						callback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
					}
				}
			}
			return true;
		}
		
	}
	
	private void ignoreItemChecked(int position, Boolean isChecked) {
	}
	
	private void ignoreViewClick(int position, View view) {
	}
	
	private void ignoreItemClick(int position, String value) {
	}
	
	private void ignoreItemSelected(int position, String value) {
	}
	
	@Override
	public void onItemClick(int position, String value) {
		int currentKind = this.kind;
	}
	
	@Override
	public void onItemClick(View view, int position) {
		switch(this.kind){
			case 7:
			break;
			default:
			NEWBusinessCardMainActivity self = (NEWBusinessCardMainActivity) this.target;
			if (position == -1) {
				if (!self.createClicked) {
					self.createClicked = true;
					if (self.delayHandler != null && self.delayedTask != null) {
						self.delayHandler.postDelayed(self.delayedTask, 500L);
					}
					NEWBusinessCardMainActivity.nextAction = 2;
					self.openCardOrAd();
				}
				break;
			}
			if (position == -2) {
				NEWBusinessCardMainActivity.nextAction = 1;
				self.startNewCard();
			}
			break;
		}
	}
	
	@Override
	public void dispose() {
		throw null;
	}
}
