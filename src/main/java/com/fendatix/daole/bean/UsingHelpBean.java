/*
 * Holds three title-and-content text entries in the nested Help, Licenagmt and Problem types, and
 * lets the outer bean carry all three across an Android Parcel. Each nested type writes its two
 * strings in a fixed order, content then title, and its Parcel constructor reads them back in that
 * same order. The outer bean nests the three children through writeParcelable, so the stream
 * records each child's class name before its data. The fourth nested type, Banners, follows the
 * same pattern with three strings but is not one of the outer bean's fields. Beans are built empty
 * and filled through setters, or rebuilt by the CREATOR objects.
 */
package com.fendatix.daole.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Any of the three parts may be null, and a parcel round trip keeps that null.
 */
public class UsingHelpBean implements Parcelable {

    private Help help;
    private Licenagmt licenagmt;
    private Problem problem;

    /**
     * Leaves help, licenagmt and problem null until the setters run.
     */
    public UsingHelpBean() {
    }

    @Override
    public int describeContents() {
        // Zero tells Android that no file descriptors are among the flattened contents.
        return 0;
    }

    public Help getHelp() {
        return help;
    }

    public Licenagmt getLicenagmt() {
        return licenagmt;
    }

    public Problem getProblem() {
        return problem;
    }

    public void setHelp(Help help) {
        this.help = help;
    }

    public void setLicenagmt(Licenagmt licenagmt) {
        this.licenagmt = licenagmt;
    }

    public void setProblem(Problem problem) {
        this.problem = problem;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the child's class name ahead of its fields, and a null child as a
        // null marker that reads back as null; the flags are passed down to the child unchanged.
        dest.writeParcelable(this.help, flags);
        dest.writeParcelable(this.licenagmt, flags);
        dest.writeParcelable(this.problem, flags);
    }

    /**
     * Reads the children in exactly the order writeToParcel wrote them: help, licenagmt, problem.
     * If the order differed on one side, readParcelable would build a Help and assign it to the
     * Licenagmt field, which fails with a ClassCastException.
     */
    protected UsingHelpBean(Parcel in) {
        // Passing the nested type's own class loader lets Parcel resolve the stored class name to
        // that class and its CREATOR.
        this.help = in.readParcelable(Help.class.getClassLoader());
        this.licenagmt = in.readParcelable(Licenagmt.class.getClassLoader());
        this.problem = in.readParcelable(Problem.class.getClassLoader());
    }

    /**
     * Parcel finds this public static field named CREATOR by reflection; createFromParcel rebuilds
     * one bean, and newArray supplies an empty typed array for Parcel to fill.
     */
    public static final Parcelable.Creator<UsingHelpBean> CREATOR = new Parcelable.Creator<UsingHelpBean>() {
        @Override
        public UsingHelpBean createFromParcel(Parcel source) {
            return new UsingHelpBean(source);
        }

        @Override
        public UsingHelpBean[] newArray(int size) {
            return new UsingHelpBean[size];
        }
    };

    /**
     * Title and content pair. Both methods must keep the order content then title: for a Help with
     * content "B" and title "A", a constructor that read title first would set title to "B"
     * without any error.
     */
    public static class Help implements Parcelable {
        private String content;
        private String title;

        public Help() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            // Each value is wrapped in single quotes, so null prints as 'null' and an empty string
            // as ''.
            return "Help{" +
                    "content='" + content + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString stores null as a length marker, so a null content or title reads back as
            // null and not as an empty string.
            dest.writeString(this.content);
            dest.writeString(this.title);
        }

        protected Help(Parcel in) {
            this.content = in.readString();
            this.title = in.readString();
        }

        public static final Parcelable.Creator<Help> CREATOR = new Parcelable.Creator<Help>() {
            @Override
            public Help createFromParcel(Parcel source) {
                return new Help(source);
            }

            @Override
            public Help[] newArray(int size) {
                return new Help[size];
            }
        };
    }

    /**
     * Same two-string layout as Help, with content written before title. As a distinct class, it
     * gets its own class name in the outer parcel, and readParcelable rebuilds it through this
     * CREATOR.
     */
    public static class Licenagmt implements Parcelable {
        private String content;
        private String title;

        public Licenagmt() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "Licenagmt{" +
                    "content='" + content + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.content);
            dest.writeString(this.title);
        }

        protected Licenagmt(Parcel in) {
            this.content = in.readString();
            this.title = in.readString();
        }

        public static final Parcelable.Creator<Licenagmt> CREATOR = new Parcelable.Creator<Licenagmt>() {
            @Override
            public Licenagmt createFromParcel(Parcel source) {
                return new Licenagmt(source);
            }

            @Override
            public Licenagmt[] newArray(int size) {
                return new Licenagmt[size];
            }
        };
    }

    /**
     * Same layout and order as Help. It has no toString override, so printing it shows the default
     * class name and hash.
     */
    public static class Problem implements Parcelable {
        private String content;
        private String title;

        public Problem() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.content);
            dest.writeString(this.title);
        }

        protected Problem(Parcel in) {
            this.content = in.readString();
            this.title = in.readString();
        }

        public static final Parcelable.Creator<Problem> CREATOR = new Parcelable.Creator<Problem>() {
            @Override
            public Problem createFromParcel(Parcel source) {
                return new Problem(source);
            }

            @Override
            public Problem[] newArray(int size) {
                return new Problem[size];
            }
        };
    }

    /**
     * Three strings, written as linkUrl, picUrl, title. The outer writeToParcel never writes a
     * Banners, so one is flattened only through its own writeToParcel and CREATOR.
     */
    public static class Banners implements Parcelable {
        private String linkUrl;
        private String picUrl;
        private String title;

        public Banners() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.linkUrl);
            dest.writeString(this.picUrl);
            dest.writeString(this.title);
        }

        /**
         * Reads linkUrl, picUrl and title in the write order. A new field must be added at the
         * same position in both methods.
         */
        protected Banners(Parcel in) {
            this.linkUrl = in.readString();
            this.picUrl = in.readString();
            this.title = in.readString();
        }

        public static final Parcelable.Creator<Banners> CREATOR = new Parcelable.Creator<Banners>() {
            @Override
            public Banners createFromParcel(Parcel source) {
                return new Banners(source);
            }

            @Override
            public Banners[] newArray(int size) {
                return new Banners[size];
            }
        };
    }
}
