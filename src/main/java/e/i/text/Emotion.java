/*
 * Plain holder pairing an emotion's code with its drawable name; the XML loaders create it empty
 * and fill it through the setters.
 */
package e.i.text;

public class Emotion {
    private String code = null;
    private String name = null;

    public String getCode() {
        return code;
    }

    public String getName(){
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Emotion(){

    }
    public Emotion(String code,String name){
        this.code = code;
        this.name = name;
    }

}
