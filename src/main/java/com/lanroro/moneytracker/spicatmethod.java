/*
 * Holds a number string and a name string, set once in the constructor and read through getters.
 */
package com.lanroro.moneytracker;

public  class spicatmethod          
{
private  String number;
private String name;
public spicatmethod(String number, String name)
{
this.number=number;
this.name=name;
}

public String getNumber() 
{
return number;
}

public String getName() 
{
return name;
}
}
