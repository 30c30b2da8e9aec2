// Stand-in for DivKit's div model classes (DivKit is not served), under the names the first
// commit's div2 validators and merged helpers use: the static members they read only to load
// their owners, which hold nothing here, and the enums they compare.
package com.yandex.div2

import com.yandex.div.json.expressions.Expression

/** A div: its base properties. */
class Div(private val base: DivBase?) {
    /**
     * Returns the DivBase given to the constructor, which may be null, whereas DivKit's Div is a
     * sealed class with one subclass per div type, each wrapping a non-null div.
     */
    fun a(): DivBase? = base
}

class DivAccessibility {
    companion object {
        @JvmField val f: Any? = null
    }
}

class DivAction {
    class MenuItem {
        companion object {
            @JvmField val d: Any? = null
        }
    }
}

/**
 * An empty class here, where DivKit's horizontal alignment is an enum of alignment values.
 */
class DivAlignmentHorizontal

enum class DivAlignmentVertical { BOTTOM, CENTER, TOP }

class DivAppearanceTransition

class DivBackground

class DivBlurTemplate {
    companion object {
        @JvmField val b: Any? = null
    }
}

class DivBorder

class DivChangeBoundsTransition {
    companion object {
        @JvmField val d: Expression<Int> = Expression(0)
    }
}

class DivChangeBoundsTransitionTemplate {
    companion object {
        @JvmField val d: Any? = null
    }
}

class DivChangeTransition

/**
 * Its item list here is always empty, while a parsed DivKit container holds the items from its
 * JSON.
 */
abstract class DivContainer : DivBase {
    /** Its items. */
    @JvmField val r: List<Div> = emptyList()

    companion object {
        @JvmField val L: Any? = null
    }
}

class DivContainerTemplate {
    companion object {
        @JvmField val L: Any? = null
    }
}

class DivCornersRadiusTemplate {
    companion object {
        @JvmField val e: Any? = null
    }
}

/**
 * Its custom type here is always null, where in DivKit it is a required string read from the JSON.
 */
abstract class DivCustom : DivBase {
    /** Its custom type. */
    @JvmField val h: String? = null

    companion object {
        @JvmField val B: Any? = null
    }
}

class DivCustomTemplate {
    companion object {
        @JvmField val C: Any? = null
    }
}


class DivDataTemplate {
    companion object {
        @JvmField val f: Any? = null
    }
}

class DivDownloadCallbacks {
    companion object {
        @JvmField val c: Any? = null
    }
}

class DivDownloadCallbacksTemplate {
    companion object {
        @JvmField val c: Any? = null
    }
}

class DivEdgeInsets

class DivEdgeInsetsTemplate {
    companion object {
        @JvmField val f: Any? = null
    }
}

class DivExtension

class DivExtensionTemplate {
    companion object {
        @JvmField val c: Any? = null
    }
}

class DivFadeTransitionTemplate {
    companion object {
        @JvmField val e: Any? = null
    }
}

class DivFixedCountTemplate {
    companion object {
        @JvmField val b: Any? = null
    }
}

class DivFocus {
    class NextFocusIds {
        companion object {
            @JvmField val f: Any? = null
        }
    }
    companion object {
        @JvmField val f: Any? = null
    }
}

class DivFocusTemplate {
    class NextFocusIdsTemplate {
        companion object {
            @JvmField val f: Any? = null
        }
    }
    companion object {
        @JvmField val f: Any? = null
    }
}

/** A gallery: its cross-axis alignment of items. */
abstract class DivGallery(@JvmField val i: Expression<CrossContentAlignment>) : DivBase {

    /**
     * Lacks START, which DivKit's gallery cross-axis alignment also has, so a gallery here is only
     * ever centred or end-aligned.
     */
    enum class CrossContentAlignment { CENTER, END }
    companion object {
        @JvmField val I: Any? = null
    }
}

class DivGalleryTemplate {
    companion object {
        @JvmField val I: Any? = null
    }
}

abstract class DivGifImage : DivBase

/**
 * As with DivContainer, its item list here is always empty.
 */
abstract class DivGrid : DivBase {
    /** Its items. */
    @JvmField val s: List<Div> = emptyList()
}

abstract class DivImage : DivBase

class DivLinearGradientTemplate {
    companion object {
        @JvmField val c: Any? = null
    }
}

abstract class DivPager : DivBase {

    companion object {
        @JvmField val F: Any? = null
    }
}

class DivPagerTemplate {
    companion object {
        @JvmField val F: Any? = null
    }
}

class DivPatch {
    class Change {
        companion object {
            @JvmField val b: Any? = null
        }
    }
    companion object {
        @JvmField val b: Any? = null
    }
}

class DivPatchTemplate {
    companion object {
        @JvmField val c: Any? = null
    }
}

class DivPercentageSizeTemplate {
    companion object {
        @JvmField val b: Any? = null
    }
}

class DivRadialGradientTemplate {
    companion object {
        @JvmField val e: Any? = null
    }
}

class DivScaleTransition {
    companion object {
        @JvmField val g: Any? = null
    }
}

class DivScaleTransitionTemplate {
    companion object {
        @JvmField val g: Any? = null
    }
}

abstract class DivSeparator : DivBase {

    companion object {
        @JvmField val F: Any? = null
    }
}

class DivSeparatorTemplate {
    companion object {
        @JvmField val F: Any? = null
    }
}

class DivShadowTemplate {
    companion object {
        @JvmField val e: Any? = null
    }
}

class DivSize

class DivSlideTransitionTemplate {
    companion object {
        @JvmField val f: Any? = null
    }
}

class DivSlider {
    companion object {
        @JvmField val L: Any? = null
    }
}

class DivSliderTemplate {
    class TextStyleTemplate {
        companion object {
            @JvmField val f: Any? = null
        }
    }
    companion object {
        @JvmField val M: Any? = null
    }
}

abstract class DivState : DivBase {

    companion object {
        @JvmField val D: Any? = null
    }
}

class DivStateTemplate {
    companion object {
        @JvmField val D: Any? = null
    }
}

class DivStroke {
    companion object {
        @JvmField val d: Any? = null
    }
}

class DivStrokeTemplate {
    companion object {
        @JvmField val d: Any? = null
    }
}

abstract class DivTabs : DivBase {

    class TabTitleStyle {
        companion object {
            @JvmField val r: Any? = null
        }
    }
    companion object {
        @JvmField val J: Any? = null
    }
}

class DivTabsTemplate {
    class ItemTemplate {
        companion object {
            @JvmField val d: Any? = null
        }
    }
    class TabTitleStyleTemplate {
        companion object {
            @JvmField val s: Any? = null
        }
    }
    companion object {
        @JvmField val J: Any? = null
    }
}

abstract class DivText : DivBase {

    class Ellipsis {
        companion object {
            @JvmField val e: Any? = null
        }
    }
    class Range {
        companion object {
            @JvmField val m: Any? = null
        }
    }
    companion object {
        @JvmField val Z: Any? = null
    }
}

class DivTextTemplate {
    class EllipsisTemplate {
        companion object {
            @JvmField val e: Any? = null
        }
    }
    class RangeTemplate {
        companion object {
            @JvmField val n: Any? = null
        }
    }
    companion object {
        @JvmField val Z: Any? = null
    }
}

class DivTooltip

class DivTooltipTemplate {
    companion object {
        @JvmField val h: Any? = null
    }
}

class DivTransform

class DivTransitionTrigger

class DivTrigger {
    companion object {
        @JvmField val d: Any? = null
    }
}

class DivViewFacade

class DivVisibility

class DivVisibilityAction {
    companion object {
        @JvmField val g: Any? = null
    }
}

class DivVisibilityActionTemplate {
    companion object {
        @JvmField val i: Any? = null
    }
}

class IntegerVariableTemplate {
    companion object {
        @JvmField val c: Any? = null
    }
}

class StrVariableTemplate {
    companion object {
        @JvmField val c: Any? = null
    }
}

/** A div's data: its states, each a div under an id. */
class DivData(@JvmField val b: List<State>) {
    class State(@JvmField val a: Div?, @JvmField val b: Int)
}

class DivAbsoluteEdgeInsets {
    companion object {
        @JvmField val e: Any? = null
    }
}

class DivAbsoluteEdgeInsetsTemplate {
    companion object {
        @JvmField val e: Any? = null
    }
}

class DivAnimationTemplate {
    companion object {
        @JvmField val i: Any? = null
    }
}

class DivAccessibilityTemplate {
    companion object {
        @JvmField val g: Any? = null
    }
}

class DivActionTemplate {
    class MenuItemTemplate {
        companion object {
            @JvmField val d: Any? = null
        }
    }
}
