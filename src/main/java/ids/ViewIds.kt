/*
 * Keeps the view ids in one place: each constant of Id copies an R.id value, so call sites write
 * ViewIds.Id.name instead of R.id.name. Several names point to one id, so looking up either name
 * finds the same view.
 */
package ids

import com.mvvideomakerandeditor.mvvideomakerandeditor.R

/**
 * The views that the code looks up, one constant a view, each the view's R.id. Names that stand
 * for the same view of one layout share its id.
 */
object ViewIds {
    /**
     * Nested so every reference reads ViewIds.Id.x; ViewIds itself holds nothing else.
     */
    object Id {
        const val albumName = R.id.albumName
        const val albumThumbnail = R.id.albumThumbnail
        const val alignCenterButton = R.id.alignCenterButton
        const val alignLeftButton = R.id.alignLeftButton
        const val alignRightButton = R.id.alignRightButton
        const val btnJoin = R.id.btnJoin
        const val btnLoadingAction = R.id.btnLoadingAction
        const val btnPhoto = R.id.btnPhoto
        const val btnShare = R.id.btnShare
        const val btnTrim = R.id.btnTrim
        const val btnVideo = R.id.btnVideo
        const val colorButton = R.id.colorButton
        const val colorRecycler = R.id.colorRecycler
        /**
         * dateHeader resolves to R.id.tvDate, the same id as tvDate below.
         */
        const val dateHeader = R.id.tvDate
        const val downloadIcon = R.id.downloadIcon
        const val downloadOverlay = R.id.downloadOverlay
        const val duration = R.id.duration
        const val flAdContainer = R.id.flAdContainer
        const val fontButton = R.id.fontButton
        const val fontRecycler = R.id.fontRecycler
        const val fontStyleButton = R.id.fontStyleButton
        const val icOpenMenu = R.id.icOpenMenu
        const val imgSelect = R.id.imgSelect
        const val imgSlide = R.id.imgSlide
        const val imgThumb = R.id.imgThumb
        const val keyboardButton = R.id.keyboardButton
        const val llEmptyStudio = R.id.llEmptyStudio
        const val lookupName = R.id.lookupName
        const val lookupPreview = R.id.lookupPreview
        const val panelContainer = R.id.panelContainer
        /**
         * previewImage is R.id.imgSlide, so it and imgSlide find the same view, the transition
         * preview image that the adapter test reads.
         */
        const val previewImage = R.id.imgSlide
        const val rlAdLayout = R.id.rlAdLayout
        const val rvStudio = R.id.rvStudio
        const val rvTheme = R.id.rvTheme
        const val selectedBorder = R.id.selectedBorder
        /**
         * selectedIndicator resolves to R.id.viewImageSelected, the same view as viewImageSelected
         * below.
         */
        const val selectedIndicator = R.id.viewImageSelected
        const val selectedOverlay = R.id.selectedOverlay
        const val stickerContainer = R.id.stickerContainer
        const val stickerIcon = R.id.stickerIcon
        const val stickerImage = R.id.stickerImage
        const val stickerText = R.id.stickerText
        const val style0Button = R.id.style0Button
        const val style1Button = R.id.style1Button
        const val style2Button = R.id.style2Button
        const val style3Button = R.id.style3Button
        const val styleOutlineButton = R.id.styleOutlineButton
        const val styleShadowButton = R.id.styleShadowButton
        const val themeIcon = R.id.themeIcon
        const val themeImage = R.id.themeImage
        const val themeLabelBackground = R.id.themeLabelBackground
        const val themeName = R.id.themeName
        const val themeNameText = R.id.themeNameText
        const val thumbnail = R.id.thumbnail
        const val transitionNameText = R.id.transitionNameText
        /**
         * tvDate and dateHeader share this id; pointing one at another id splits them.
         */
        const val tvDate = R.id.tvDate
        const val tvDuration = R.id.tvDuration
        const val tvMyStudio = R.id.tvMyStudio
        const val tvRecordName = R.id.tvRecordName
        const val viewColor = R.id.viewColor
        const val viewColorSelected = R.id.viewColorSelected
        const val viewImageSelected = R.id.viewImageSelected
        const val viewSelected = R.id.viewSelected
    }
}
