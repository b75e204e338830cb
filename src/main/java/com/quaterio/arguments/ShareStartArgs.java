/*
 * Plain holder for the title, description, link and image of a share request, all set once through
 * the constructor.
 */
package com.quaterio.arguments;

public class ShareStartArgs {

    public String Title;
    public String Description;
    public String Link;
    public String Image;

    public ShareStartArgs(String title, String description, String link, String image){
        this.Title = title;
        this.Description = description;
        this.Link = link;
        this.Image = image;
    }
}
