package models

import app.model2.CategoryProduct

/** A game-token catalogue page (vouchers, flash top-ups or favourites): its products. */
data class GameTokenCategoryResponse(val categoryProducts: List<CategoryProduct> = emptyList())
