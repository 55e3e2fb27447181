/*
 * Keeps the attentions appended for each screen key in arrival order; an unknown key reads as an
 * empty list, and clear drops the key.
 */
package com.zalbetia.dxa.core.event

import com.zalbetia.dxa.common.entity.Attention

internal class ScrollAttentionsStore {
    private val scrollAttention = mutableMapOf<Long, List<Attention>>()

    fun put(screenPk: Long, attention: Attention) {
        scrollAttention[screenPk] = scrollAttention[screenPk]?.plus(attention) ?: listOf(attention)
    }

    fun get(screenPk: Long): List<Attention> {
        return scrollAttention[screenPk] ?: emptyList()
    }

    fun clear(screenPk: Long) {
        scrollAttention.remove(screenPk)
    }

}
