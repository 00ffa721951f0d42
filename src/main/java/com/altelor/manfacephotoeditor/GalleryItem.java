/*
 * Serializable holder for a gallery entry's name, image path and description; ImageGridAdapter
 * reads the description as a title and loads the image path.
 */
package com.altelor.manfacephotoeditor;

import java.io.Serializable;

public class GalleryItem implements Serializable {

	String name;
	String imagePath;
	String description;

	public GalleryItem() {
		super();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
