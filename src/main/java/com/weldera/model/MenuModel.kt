/*
 * Menu entry data, where PopupMenuAdapter treats an icon of 0 as no icon.
 */
package com.weldera.model

class MenuModel(var id: Int, var title: String, var icon: Int)
