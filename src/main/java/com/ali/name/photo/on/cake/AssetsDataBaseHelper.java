package com.ali.name.photo.on.cake;

/**
 * Field type in DisplayAlbumActivity; nothing uses it.
 */
public class AssetsDataBaseHelper {
}
