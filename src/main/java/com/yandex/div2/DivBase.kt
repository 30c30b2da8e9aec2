/*
 * Declares the read accessors that a div element offers for its shared properties: layout,
 * spacing, appearance, transitions, actions, tooltips and visibility. Many values are wrapped in
 * Expression<T> rather than held as plain values. Nullable return types mark properties that an
 * implementation may leave absent.
 */
package com.yandex.div2

import com.yandex.div.json.expressions.Expression

interface DivBase {
    /**
     * This getter and the other non-null ones, such as border, margins, transform and width, must
     * always return a value in every implementation.
     */
    fun getAccessibility(): DivAccessibility

    fun getActions(): List<DivAction>?

    fun getAlignmentHorizontal(): Expression<DivAlignmentHorizontal>

    fun getAlignmentVertical(): Expression<DivAlignmentVertical>

    fun getAlpha(): Expression<Double>

    fun getAppearanceTransition(): DivAppearanceTransition?

    fun getBackground(): List<DivBackground>?

    fun getBorder(): DivBorder

    fun getChangeTransition(): DivChangeTransition?

    fun getColumnSpan(): Expression<Int>?

    fun getDisappearanceTransition(): DivAppearanceTransition?

    fun getExtensions(): List<DivExtension>?

    fun getFocus(): DivFocus?

    fun getHeight(): DivSize?

    fun getId(): String?

    fun getMargins(): DivEdgeInsets

    fun getPaddings(): DivEdgeInsets

    fun getRowSpan(): Expression<Int>?

    fun getTooltips(): List<DivTooltip>?

    fun getTransform(): DivTransform

    fun getTransitionTriggers(): List<DivTransitionTrigger>?

    fun getVisibility(): Expression<DivVisibility>

    fun getVisibilityAction(): DivVisibilityAction?

    fun getVisibilityActions(): List<DivVisibilityAction>?

    fun getWidth(): DivSize
}
