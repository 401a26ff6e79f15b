/*
 * Holds the data for the discover screen: the sections offered in the spinner, the list of
 * VideoItem rows, the header URLs and a selected section index. DiscoverFragment keeps one
 * instance as shared state, copies items and sections into it from each loaded content, and passes
 * it to DiscoverAdapter, which reads the same items list object and the header URLs. VideoItem
 * equality by id lets callers find an item with indexOf(new VideoItem(id)) without holding the
 * original object.
 */
package app.discover2;

import java.util.ArrayList;

public class DiscoverContent {

    /**
     * A section choice for the spinner, with an id, name and thumbnail; DiscoverFragment passes
     * the chosen one to fetchJobs.
     */
    public static class Section {
        private String id;
        private String name;
        private String thumbnail;

        public String getThumbnail() {
            return thumbnail;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * One video row. Its id is the key for equality and for currentItem's label, status X marks it
     * as watched, and thumbnailUrl carries the address that DiscoverFragment plays.
     */
    public static class VideoItem {

        private String id;
        private String videoId;
        private String thumbnailUrl;
        private String rating;
        private String title;
        private String subtitle;
        private String description;
        private String duration;
        private String streamUrl;
        private String director;
        private String trailerUrl;
        private String status;
        private String releaseYear;
        private String imageUrl;
        private String language;
        private String category;
        private String genre;
        private String tag;
        private String expiry;
        private String quality;
        private String subtitleUrl;
        private boolean watched = false;

        public VideoItem() {

        }

        /**
         * Used mainly to build probes for indexOf, since equality looks only at id.
         */
        public VideoItem(String id) {
            this.id = id;
        }

        /**
         * Trims the value, so the argument must be non-null; the same holds for setDescription.
         */
        public void setSubtitle(String subTitle) {
            this.subtitle = subTitle.trim();
        }

        public void setRating(String rating) {
            this.rating = rating;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }

        public void setReleaseYear(String year) {
            this.releaseYear = year;
        }

        public void setSubtitleUrl(String subtitle) {
            this.subtitleUrl = subtitle;
        }
        /**
         * markCurrentAsWatched sets X here, and the adapter and fragment compare against that
         * exact value.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getStreamUrl() {
            return streamUrl;
        }

        public String getDuration() {
            return duration;
        }

        public String getTrailerUrl() {
            return trailerUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getId() {
            return id;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public String getReleaseYear() {
            return releaseYear;
        }

        public String getStatus() {
            return status;
        }

        public void setExpiry(String expiry) {
            this.expiry = expiry;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setCategory(String category) {
            this.category = category;
        }


        public void setStreamUrl(String streamUrl) {
            this.streamUrl = streamUrl;
        }

        public void setDescription(String description) {
            this.description = description.trim();
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setTrailerUrl(String trailerUrl) {
            this.trailerUrl = trailerUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setGenre(String genre) {
            this.genre = genre;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setDirector(String director) {
            this.director = director;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        // Items are identified by their id only
        @Override
        public boolean equals(Object obj) {
            // instanceof is false for null, so a null argument returns false. The other item's id
            // must be non-null, because equals is called on it.
            if (obj != null && obj instanceof VideoItem) return (((VideoItem) obj).getId().equals(getId()));
            else return false;
        }
    }
    /**
     * Section objects in spinner order; spinner position i selects get(i).
     */
    private ArrayList sections;
    /**
     * VideoItem objects in display order, kept as a raw list and cast at each use.
     * markCurrentAsWatched reorders this list in place.
     */
    private ArrayList items;
    private String title;
    /**
     * Set from the current item's streamUrl and bound as the header's title.
     */
    private String bannerUrl;
    /**
     * Set from the current item's trailerUrl and bound as the header's subtitle.
     */
    private String posterUrl;
    /**
     * -1 means there is no section index to restore, and sectionObserver then leaves the spinner
     * selection alone.
     */
    private int selectedIndex = -1;
    private String selectedId;

    public ArrayList getSections() {
        return sections;
    }

    /**
     * Returns the list itself, so DiscoverAdapter and DiscoverFragment work on one shared list.
     */
    public ArrayList getItems() {
        return items;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
    public void setSections(ArrayList sections) {
        this.sections = sections;
    }

    /**
     * Replaces the reference. An adapter built earlier keeps the old list, and setupRecycler
     * builds a new adapter after each load.
     */
    public void setItems(ArrayList items) {
        this.items = items;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
