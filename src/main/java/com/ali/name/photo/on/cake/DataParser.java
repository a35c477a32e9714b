/*
 * Holds one record of String fields plus an int id. Every field is public, so it can be read and
 * written directly as well as through the getters and setters.
 */
package com.ali.name.photo.on.cake;

public class DataParser {
	 public int id;
	 public String vm;
	 public String nm;
	 public String cat;
	 public String lan;
	 public String vc;
	 public String art;
	 public String ad;
	 public String nativead;
	 public String bannerad;
	 public String largead;
	 public String thumb;

	 	public DataParser() {
	    }

	    /**
	     * The arguments are discarded, so an object made here has every String field null and id 0
	     * until the setters fill them.
	     */
	    public DataParser(String id, String nm, String vc, String art, String cat) {
	    }

		public String getAd() {
				return ad;
			}

			public void setAd(String ad) {
				this.ad = ad;
			}
 public String getLargead() {
		return largead;
	}

	public void setLargead(String largead) {
		this.largead = largead;
	}
	
	public String getNativead() {
		return nativead;
	}

	public void setNativead(String nativead) {
		this.nativead = nativead;
	}
public String getBannerad() {
		return bannerad;
	}

	public void setBannerad(String bannerad) {
		this.bannerad = bannerad;
	}
public String getVm() {
		return vm;
	}

	public void setVm(String vm) {
		this.vm = vm;
	}
public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	
	    public int getId() {
	        return id;
	    }

	    public void setId(int id) {
	        this.id = id;
	    }

	    public String getNm() {
	        return nm;
	    }

	    public void setNm(String nm) {
	        this.nm = nm;
	    }

	    public String getvc() {
	        return vc;
	    }

	    public void setVc(String vc) {
	        this.vc = vc;
	    }
	    
	    public String getArt() {
	        return art;
	    }

	    public void setArt(String art) {
	        this.art = art;
	    }
	    
	    public String getCat() {
	        return cat;
	    }

	    public void setCat(String category) {
	        this.cat = category;
	    }
	    
	    public String getLan() {
	        return lan;
	    }

	    public void setLan(String lan) {
	        this.lan = lan;
	    }

}
