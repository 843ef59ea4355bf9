/*
 * A playlist entry type that adds nothing to AllowPlaylistDetail.
 */
package com.cz.legazy.Model.response;

public class UserAddedPlay extends AllowPlaylistDetail {
}
