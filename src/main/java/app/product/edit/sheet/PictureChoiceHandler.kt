package app.product.edit.sheet

/** The picture screen's add-image choice, handed to EditPictureLambda: its parent reaches the activity. */
class PictureChoiceHandler(@JvmField val parent: PictureDialogLauncher)
