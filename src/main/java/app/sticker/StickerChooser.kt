/*
 * A LinearLayout that shows stickers in a five-column grid and reports the tapped sticker through
 * a listener. On construction, init inflates the layout, calls the DisplayMetrics helper, attaches
 * the shared adapter to the grid, loads the first collection and then wires the buttons. Each of
 * nine buttons replaces the grid's items with one fixed list of strings. A tap on a grid item
 * reaches the adapter's lambda, which forwards the string to whatever callback is set at that
 * moment. listAssetFiles separately turns the entries of an asset folder into asset URIs.
 */
package app.sticker

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.mvvideomakerandeditor.mvvideomakerandeditor.R

import app.adapter.StickerListAdapter

import util.DisplayMetrics

import java.io.IOException

import kotlinx.android.synthetic.main.layout_choose_sticker.view.*

class StickerChooser : LinearLayout {

	// This is read when a sticker is tapped, not when the view is built, so it can be set after
	// construction. While it is null, the safe call drops taps.
	var callback: StickerSelectListener? = null

	// The argument is the item string that the adapter hands back for the tapped cell, which for
	// the lists below is one of their entries.
	interface StickerSelectListener {
		fun onStickerSelected(sticker: String)
	}

	// The lambda reads the callback property each time it runs, so assigning a new listener later
	// takes effect without rebuilding the adapter.
	private val adapter = StickerListAdapter { callback?.onStickerSelected(it) }

	private val assetPrefix        = "file:///android_asset/"
	// These asset folder paths are relative to the asset root, which is the form listAssetFiles
	// takes as its argument.
	private val collection1Path    = "sticker/collection1"
	private val collection2Path    = "sticker/collection2"
	private val collection3Path    = "sticker/collection3"
	private val collection4Path    = "sticker/collection4"
	private val collection5Path    = "sticker/collection5"
	private val collection6Path    = "sticker/collection6"
	private val collection7Path    = "sticker/collection7"
	private val collection8Path    = "sticker/collection8"
	private val collection9Path    = "sticker/collection9"

	// Sticker resource ids, passed to the adapter as strings.
	private fun stickerCollection1(): ArrayList<String> =
		arrayListOf(
			"2131165565",
			"2131165566",
			"2131165567",
			"2131165568",
			"2131165569",
			"2131165570",
			"2131165571",
			"2131165572",
			"2131165573",
		)

	// Each call builds a new list. The order written here is the order handed to the adapter, so
	// it is the order shown in the grid.
	private fun stickerCollection2(): ArrayList<String> =
		arrayListOf(
			"2131165544",
			"2131165555",
			"2131165558",
			"2131165559",
			"2131165560",
			"2131165561",
			"2131165562",
			"2131165563",
			"2131165564",
			"2131165545",
			"2131165546",
			"2131165547",
			"2131165548",
			"2131165549",
			"2131165550",
			"2131165551",
			"2131165552",
			"2131165553",
			"2131165554",
			"2131165556",
			"2131165557",
		)

	private fun stickerCollection3(): ArrayList<String> =
		arrayListOf(
			"2131165619",
			"2131165630",
			"2131165632",
			"2131165633",
			"2131165634",
			"2131165635",
			"2131165636",
			"2131165637",
			"2131165638",
			"2131165620",
			"2131165621",
			"2131165622",
			"2131165623",
			"2131165624",
			"2131165625",
			"2131165626",
			"2131165627",
			"2131165628",
			"2131165629",
			"2131165631",
		)

	private fun stickerCollection4(): ArrayList<String> =
		arrayListOf(
			"2131165646",
			"2131165650",
			"2131165651",
			"2131165652",
			"2131165653",
			"2131165654",
			"2131165655",
			"2131165656",
			"2131165657",
		)


	private fun stickerCollection5(): ArrayList<String> =
		arrayListOf(
			"2131165584",
			"2131165595",
			"2131165601",
			"2131165602",
			"2131165603",
			"2131165604",
			"2131165605",
			"2131165606",
			"2131165607",
			"2131165585",
			"2131165586",
			"2131165587",
			"2131165588",
			"2131165589",
			"2131165590",
			"2131165591",
			"2131165592",
			"2131165593",
			"2131165594",
			"2131165596",
			"2131165597",
			"2131165598",
			"2131165599",
			"2131165600",
		)

	private fun stickerCollection6(): ArrayList<String> =
		arrayListOf(
			"2131165659",
			"2131165670",
			"2131165677",
			"2131165678",
			"2131165679",
			"2131165680",
			"2131165681",
			"2131165682",
			"2131165683",
			"2131165660",
			"2131165661",
			"2131165662",
			"2131165663",
			"2131165664",
			"2131165665",
			"2131165666",
			"2131165667",
			"2131165668",
			"2131165669",
			"2131165671",
			"2131165672",
			"2131165673",
			"2131165674",
			"2131165675",
			"2131165676"
		)

	private fun stickerCollection7(): ArrayList<String> =
		arrayListOf(
			"2131165685",
			"2131165696",
			"2131165699",
			"2131165700",
			"2131165701",
			"2131165702",
			"2131165703",
			"2131165704",
			"2131165705",
			"2131165686",
			"2131165687",
			"2131165688",
			"2131165689",
			"2131165690",
			"2131165691",
			"2131165692",
			"2131165693",
			"2131165694",
			"2131165695",
			"2131165697",
			"2131165698"
		)

	private fun stickerCollection8(): ArrayList<String> =
		arrayListOf(
			"2131165722",
			"2131165728",
			"2131165729",
			"2131165730",
			"2131165731",
			"2131165732",
			"2131165733",
			"2131165734",
			"2131165735",
			"2131165723",
			"2131165724",
			"2131165725",
			"2131165726",
			"2131165727",
		)

	private fun stickerCollection9(): ArrayList<String> =
		arrayListOf(
			"2131165752",
			"2131165760",
			"2131165761",
			"2131165762",
			"2131165763",
			"2131165764",
			"2131165765",
			"2131165766",
			"2131165767",
			"2131165753",
			"2131165754",
			"2131165755",
			"2131165756",
			"2131165757",
			"2131165758",
			"2131165759",
		)

	// Both constructors finish by running init. init never reads its parameter, so both forms set
	// up the view the same way.
	constructor(context: Context?) : super(context) { init(null) }
	constructor(context: Context?, attributes: AttributeSet) : super(context, attributes) { init(attributes) }

	// AssetManager.list can throw IOException. The annotation declares it for Java callers.
	@Throws(IOException::class)
	fun listAssetFiles(folderName: String): ArrayList<String> {
		val files = ArrayList<String>()

		// A null listing is treated as an empty array, so an unknown folder gives an empty result.
		// Entries keep the order that list returns them in.
		for (fileName in context.resources.assets.run { list(folderName) ?: arrayOf() })
			files.add(assetPrefix + folderName + "/" + fileName)

		return files
	}

	// This must run after the superclass constructor. The synthetic view accessors below only
	// resolve once inflate has attached the layout's children.
	fun init(attrs: AttributeSet?) {
		layoutParams = LayoutParams(
			LayoutParams.MATCH_PARENT,
			LayoutParams.MATCH_PARENT
		)

		// Passing this as the root attaches the inflated children directly to this LinearLayout,
		// which makes sticker_cv and the iv_collection views reachable.
		inflate(context, R.layout.layout_choose_sticker, this)

		DisplayMetrics.measure(context)
		DisplayMetrics.update(context)

		// The grid has five columns, so collection 1's nine items fill one full row and four cells
		// of a second row (9 = 5 + 4).
		sticker_cv.adapter = adapter
		sticker_cv.layoutManager = GridLayoutManager(context, 5)
		// The first collection is shown before any button is tapped.
		adapter.replaceItems(stickerCollection1())

		bindCollectionButtons()
	}

	// Each tap replaces the whole grid contents, and tapping the same button again reloads the
	// same list. The buttons map one to one to the nine list functions.
	fun bindCollectionButtons() {
		iv_collection1.setOnClickListener {
			adapter.replaceItems(stickerCollection1())
		}

		iv_collection2.setOnClickListener {
			adapter.replaceItems(stickerCollection2())
		}

		iv_collection3.setOnClickListener {
			adapter.replaceItems(stickerCollection3())
		}

		iv_collection4.setOnClickListener {
			adapter.replaceItems(stickerCollection4())
		}

		iv_collection5.setOnClickListener {
			adapter.replaceItems(stickerCollection5())
		}

		iv_collection6.setOnClickListener {
			adapter.replaceItems(stickerCollection6())
		}

		iv_collection7.setOnClickListener {
			adapter.replaceItems(stickerCollection7())
		}

		iv_collection8.setOnClickListener {
			adapter.replaceItems(stickerCollection8())
		}

		iv_collection9.setOnClickListener {
			adapter.replaceItems(stickerCollection9())
		}
	}

}
