package mitatro.easycapture;

/**
 * Acts on the editor when a sticker is touched or deleted.
 */
final class StickerOperationListener implements StickerView.OperationListener {
    private StickerView sticker;

    StickerOperationListener(StickerView sticker) {
        this.sticker = sticker;
    }

    /**
     * Takes the sticker off the photo and out of the editor's list.
     */
    public final void onDeleteClick() {
        Clap_ActivityEditor.mainLayout.removeView(this.sticker);
        Clap_ActivityEditor.stickerViews.remove(this.sticker);
        if (Clap_ActivityEditor.selectedSticker == this.sticker) {
            Clap_ActivityEditor.selectedSticker = null;
        }
    }

    /**
     * Makes the touched sticker the selected one; the one selected before leaves edit.
     */
    public final void onEdit(StickerView stickerView) {
        if (Clap_ActivityEditor.selectedSticker != null && Clap_ActivityEditor.selectedSticker != stickerView) {
            Clap_ActivityEditor.selectedSticker.setInEdit(false);
        }
        Clap_ActivityEditor.selectedSticker = stickerView;
        stickerView.setInEdit(true);
    }
}
