package gamecategory

import app.model2.CategoryProduct

/** The games of one category, under its display title. */
data class GameCategory(val category: String, val listZenvaVik: List<CategoryProduct>)
