/*
 * Plain holder that groups image items under a bucket name, with a count.
 */
package com.soltario.club_19.loadmoreimg;

import java.util.List;

public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
